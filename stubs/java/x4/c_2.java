/*
 * Stand-in for Multipicker's ImagePicker (not served here): opens the system picker for one image
 * with request code 3111 and turns its result into a ChosenImage for the callback.
 */
package x4;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.ArrayList;
import java.util.List;

import y4.a_2;

public class c_2 {
    public static final int PICK_IMAGE = 3111;

    private final Activity activity;
    private a_2 callback;
    private boolean generateMetadata;
    private boolean generateThumbnails;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    /** setImagePickerCallback */
    public void p(a_2 callback) {
        this.callback = callback;
    }

    /** shouldGenerateMetadata; this stand-in generates none, so the flag is only kept. */
    public void q(boolean generate) {
        generateMetadata = generate;
    }

    /** shouldGenerateThumbnails; this stand-in generates none, so the flag is only kept. */
    public void r(boolean generate) {
        generateThumbnails = generate;
    }

    /** pickImage */
    public void u() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    /** submit: the picker's result data; no uri in it is an error. */
    public void s(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callback.onError("No image was picked");
            return;
        }
        String path = null;
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            path = null;
        }
        List<ChosenImage> images = new ArrayList<>();
        images.add(new ChosenImage(uri.toString(), path));
        callback.onImagesChosen(images);
    }
}
