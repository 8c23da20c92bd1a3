/*
 * Stand-in for Multipicker's ImagePicker (the served Multipicker needs the Android support library,
 * which is not served here): opens the system picker for one image with request code
 * Picker.PICK_IMAGE_DEVICE and turns its result into a ChosenImage for the callback.
 */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    private final Activity activity;
    private ImagePickerCallback callback;
    private boolean generateMetadata;
    private boolean generateThumbnails;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** This stand-in generates no metadata, so the flag is only kept. */
    public void shouldGenerateMetadata(boolean generate) {
        generateMetadata = generate;
    }

    /** This stand-in generates no thumbnails, so the flag is only kept. */
    public void shouldGenerateThumbnails(boolean generate) {
        generateThumbnails = generate;
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, Picker.PICK_IMAGE_DEVICE);
    }

    /** Takes the picker's result data; no uri in it is an error. */
    public void submit(Intent data) {
        // Runs synchronously on the caller's thread in this stub, while Multipicker processes the
        // pick on a worker thread and reports back later.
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
