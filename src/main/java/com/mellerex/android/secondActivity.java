/*
 * Lays out a photo collage: onCreate picks one of 36 frame layouts by the launching intent's
 * "value" extra and inflates it into a square screen area sized from the display width. Each of
 * the frame's two to four slots gets a click listener that records the slot in currentbtn and
 * opens the image picker. A picked image passes through onImagesChosen and verifyImagePath to
 * Effectspage. The image that screen returns is decoded in onActivityResult, added to the recorded
 * slot as a SandboxView, and its uri saved in the "savedPaths" preferences, from which onCreate
 * refills slots on the next launch. The share button captures the screen view once count, the
 * number of filled slots, equals piccount, saving it through MediaStore on API 29+ or as a file
 * otherwise before opening Photoshare; when the "inter_sharepage_backpress" preference is "1", an
 * interstitial loads at start and shows after the share screen returns on the file route.
 */
package com.mellerex.android;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.photo.sharekit.Photoshare;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Implementing ImagePickerCallback makes this activity the receiver of the picker's onImagesChosen
 * and onError. Its fields carry state between onCreate, the slot click listeners and
 * onActivityResult: currentbtn says which slot a pending image belongs to, piccount how many slots
 * the frame has, and count how many of them hold an image.
 */
public class secondActivity extends Activity implements ImagePickerCallback {
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Path of the image last accepted by verifyImagePath, assigned on the UI thread just before
     * Effectspage is started with request code 2. Being public and static, it is reachable from
     * other classes without a reference to this activity and outlives any one instance of it.
     */
    public static String selectedImagePath;
    Button B1;
    Button B2;
    int Value;
    /**
     * Set to this in onCreate. showDialog builds the ProgressDialog on it, verifyImagePath's
     * toasts use it, and dismissDialog casts it to Activity to check isFinishing, so it must be
     * assigned before any of those run.
     */
    Context context;
    /**
     * Build.VERSION.SDK_INT captured in onCreate; the methods below read Build.VERSION.SDK_INT
     * directly rather than this field.
     */
    int currentApiVersion;
    /**
     * Slot number of the last tapped frame cell, 1 to 4 as set by the listeners in onCreate, and 0
     * while nothing has been tapped. It is mirrored under "currentbtn" in the default preferences,
     * and onActivityResult reads that stored copy, which is still there if the activity was
     * recreated while another screen was in front.
     */
    int currentbtn;
    ProgressDialog dialog;
    /**
     * Editor reused by every slot listener; each tap replaces it with a fresh preferences.edit()
     * and commits it at once.
     */
    SharedPreferences.Editor editor;
    FrameLayout eight;
    String fieName1;
    FrameLayout five;
    FrameLayout four;
    ImageView image1;
    /**
     * Picker built in onCreate with metadata and thumbnail generation off. Each slot listener
     * calls pickImage on it, and onActivityResult feeds the returned intent back to submit, which
     * reports to onImagesChosen or onError.
     */
    ImagePicker imagePicker;
    /**
     * Ad switch read from the default preferences under "inter_sharepage_backpress", defaulting to
     * "1". Only "1" loads an interstitial in onCreate and lets onActivityResult show it after the
     * share screen returns.
     */
    String inter_sharepage_backpress;
    /**
     * File written by the latest SaveImage call and handed to the media scanner there.
     */
    File isfile;
    /**
     * Resolved to the same R.id.screen view as second; onCreate uses it to size the collage area.
     */
    RelativeLayout ll;
    /**
     * Interstitial ready to show, or null when none has loaded, loading failed, or the last one
     * was dismissed or failed to show; onActivityResult checks for null before calling show.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Root layout; ShareImage looks up the screen view inside it.
     */
    RelativeLayout main;
    /**
     * Frame number from the launching intent's "value" extra. The switch in onCreate handles 1 to
     * 36; any other value inflates no frame and leaves piccount at 0.
     */
    int mainvalues;
    /**
     * ARGB_8888 copy of the last image returned by Effectspage; the SandboxView placed in the slot
     * is built on it.
     */
    Bitmap newBitmap;
    FrameLayout nine;
    FrameLayout one;
    SharedPreferences preferences;
    /**
     * Screen view whose disappearing children and drawing cache sample clears after each
     * SaveImage.
     */
    RelativeLayout second;
    FrameLayout seven;
    /**
     * Full path written by SaveImage, built as folder plus name plus ".jpg", and returned to
     * shareimage_sharekit.
     */
    String shareImageFileName;
    File sharefile;
    FrameLayout six;
    FrameLayout three;
    FrameLayout two;
    View view;
    /**
     * Number of slots holding an image. onActivityResult raises it only when a new image goes into
     * an empty slot, and onCreate raises it for each image restored from saved paths; the share
     * button compares it with piccount.
     */
    int count = 0;
    /**
     * Number of slots in the chosen frame, set by the switch in onCreate to 2, 3 or 4. In every
     * case it equals the number of slot listeners that case installs.
     */
    int piccount = 0;
    Uri uri = null;
    ArrayList<Bitmap> bitmapArray = new ArrayList<>();
    /**
     * Request code for the share screen when the image is written as a file below API 29. The API
     * 29+ branch uses 30 instead, and onActivityResult shows the interstitial only for this code.
     */
    int PHOTO_SHARE_ACTIVITY = 125;
    /**
     * Boolean returned by Bitmap.compress in SaveImage; false when encoding failed.
     */
    boolean imageSaved = false;
    /**
     * Name of the private preferences file that maps slot keys "one" to "five" to image uri
     * strings. onActivityResult writes one entry per placed image and onCreate reads every entry
     * back to refill the frame. The keys name only the slot, not the frame number.
     */
    String PREFS_NAME = "savedPaths";
    /**
     * Subfolder of the shared Pictures collection for API 29+ inserts, also passed to Photoshare
     * as the "foldername" extra.
     */
    private String DefaultFolderName = "PicFrameWithEffects";

    /**
     * Deletes a file or a whole tree depth first. Each child is removed by the recursive call, and
     * then its path goes to deleteFromGallery, which drops a matching MediaStore row or deletes
     * the file again and asks ScanFile to refresh the gallery for that path.
     */
    private void DeleteRecursive(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());
            }
        // Runs after the loop, once the directory's children are gone; File.delete returns false
        // and removes nothing for a directory that still has entries.
        file.delete();
    }

    /**
     * Decodes the whole image behind uri through MediaStore.Images.Media.getBitmap. It returns
     * null for a null uri, for any exception and for OutOfMemoryError, and both callers take null
     * to mean there is nothing to place.
     */
    private Bitmap GetImageImageRemaker(Uri uri) {
        Bitmap bitmap = null;
        if (uri != null) try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (OutOfMemoryError ex) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies the content behind uri into app-private storage and returns the new file's path. The
     * copy keeps the provider's display name, so with file_name "ImagePicScope" and a display name
     * of "photo.jpg" it lands at getFilesDir()/ImagePicScope/photo.jpg. A later copy with the same
     * display name overwrites it, because FileOutputStream truncates. On an exception it logs and
     * still returns the path; onImagesChosen passes that path to verifyImagePath, which checks the
     * file by decoding its header.
     */
    private String copyFileToInternalStorage(Uri uri, String file_name) {

        // Asks the provider only for the display-name and size columns, the two OpenableColumns
        // names.
        Cursor returnCursor = getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
        int nameIndex = returnCursor.getColumnIndex("_display_name");
        int sizeIndex = returnCursor.getColumnIndex("_size");
        // The uri names a single item, so only the first row is read.
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        // keep only the last path segment so the copy stays inside the app folder
        if (name != null) {
            name = new File(name).getName();
        }
        Long.toString(returnCursor.getLong(sizeIndex));
        returnCursor.close();
        File output;
        // An empty file_name puts the copy straight under getFilesDir(); otherwise a subfolder of
        // that name is created first.
        if (!file_name.equals("")) {
            File file = new File(getFilesDir() + "/" + file_name);
            if (!file.exists()) {
                // mkdir makes a single level, which is enough because getFilesDir() already
                // exists.
                file.mkdir();
            }
            output = new File(getFilesDir() + "/" + file_name + "/" + name);
        } else {
            output = new File(getFilesDir() + "/" + name);
        }
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(output)) {
            // Copies in 1024-byte chunks until read returns -1. Both streams are closed on leaving
            // the block, after an error too.
            byte[] buffers = new byte[1024];
            while (true) {
                int read = inputStream.read(buffers);
                if (read != -1) {
                    outputStream.write(buffers, 0, read);
                } else {
                    return output.getPath();
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            return output.getPath();
        }
    }

    /**
     * Removes the image at a file path from the gallery. It looks up the MediaStore row whose
     * _data column equals path; if there is one, that row is deleted through its content uri.
     * Otherwise the file is deleted directly and ScanFile is given the context, the path and the
     * SDK level.
     */
    private void deleteFromGallery(String path) {
        String[] projection = {"_id"};
        String[] selectionArgs = {path};
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        // The path is bound as a selection argument, so its characters are not read as SQL.
        Cursor cursor = resolver.query(imagesUri, projection, "_data = ?", selectionArgs, null);

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            resolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
        } else {
            new File(path).delete();
            new ScanFile().refreshGallery(this, path, Build.VERSION.SDK_INT);
        }
        // Closed after either branch; the id has already been read, since a closed cursor can no
        // longer be read.
        cursor.close();
    }

    /**
     * Closes the progress dialog only when it exists, is showing and the activity is not
     * finishing. Dismissing a dialog whose window is already gone throws IllegalArgumentException,
     * which is caught and printed.
     */
    private void dismissDialog() {
        Dialog current = this.dialog;
        if (current != null && current.isShowing() && !((Activity) context).isFinishing()) {
            try {
                this.dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the _data column of the first row for uri, queried with managedQuery.
     */
    private String getPath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{"_data"}, null, null, null);
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(columnIndexOrThrow);
    }

    /**
     * Top margin for the collage area, taken from the display width in pixels: up to 240 gives 10,
     * 241 to 320 gives 30, 321 to 480 gives 100, 481 to 720 gives 150, and over 720 gives 200. A
     * width of 1080 reaches the last branch and returns 200; a width of 480 returns 100.
     */
    private int getmargintop(int i) {
        if (i > 240) {
            if (i > 240 && i <= 320) {
                return 30;
            }
            if (i > 320 && i <= 480) {
                return 100;
            }
            if (i > 480 && i <= 720) {
                return 150;
            }
            if (i > 720) {
                return 200;
            }
        }
        // Reached only for widths of 240 or less, since the branches above cover every value over
        // 240.
        return 10;
    }

    /**
     * Called at the end of SaveImage. It clears the screen view's pending disappearing children
     * and its drawing cache, then asks the runtime for a garbage collection.
     */
    private void sample() {
        second.clearDisappearingChildren();
        second.destroyDrawingCache();
        System.gc();
    }

    /**
     * Writes bitmap as a JPEG at quality 100 through MediaStore and returns the new content uri.
     * It acts only on API 29 and above. With folderName "PicFrameWithEffects" and a random UUID as
     * fileName, the entry appears as Pictures/PicFrameWithEffects/<uuid>.jpg.
     */
    private Uri saveImagetoGallery(String folderName, Bitmap bitmap,
                                   String fileName) {
        Uri uri = null;
        try {
            // Below API 29 the whole block is skipped and the method returns null without writing
            // anything.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = getContentResolver();
                ContentValues values = new ContentValues();
                values.put("_display_name", fileName + ".jpg");
                values.put("mime_type", "image/jpeg");
                values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator +  folderName);
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null insert result throws here; the exception is caught below and null comes
                // back.
                Objects.requireNonNull(uri);
                FileOutputStream outputStream = (FileOutputStream) resolver.openOutputStream(uri);
                // Encoding runs before the stream is closed. Any exception on the way is printed,
                // and the uri from insert is still returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Starts an asynchronous interstitial load with Google Mobile Ads. The load callback stores
     * the ad in mInterstitialAd, or clears it on failure. The full-screen callback clears it again
     * after dismissal or a failed show, so onActivityResult then finds null and shows nothing.
     * This method is called only from onCreate, so no further ad loads during this activity
     * instance.
     */
    private void setAdmodAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id string and a default AdRequest go to InterstitialAd.load, and the outcome
        // arrives on the callback below.
        InterstitialAd.load(getApplicationContext(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("TAG", loadAdError.getMessage());
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
        });
    }

    /**
     * Saves myBitmap and opens Photoshare with its uri. On API 29+ the image goes through
     * saveImagetoGallery under DefaultFolderName with request code 30. Below that, SaveImage
     * writes a file on external storage and PHOTO_SHARE_ACTIVITY is the request code, the one
     * onActivityResult answers with an interstitial. Each call uses a new random UUID as the name,
     * so repeated shares write separate images.
     */
    private void shareimage_sharekit(String pageName, Bitmap myBitmap) {
        Intent i = null;
        int photoRequestCode;
        Uri uri;

        if (Build.VERSION.SDK_INT >= 29) {
            uri = saveImagetoGallery(DefaultFolderName, myBitmap, UUID.randomUUID().toString());
            i = new Intent(this, Photoshare.class);
            i.setData(uri);
            // Only this branch passes the folder name; the file-based branch leaves "foldername"
            // out.
            i.putExtra("foldername", DefaultFolderName);
            i.putExtra("NativeAdId", "YOUR_NATIVE_AD_UNIT_ID");
            photoRequestCode = 30;
        } else {
            // A fresh UUID names each shared file, at JPEG quality 100.
            String path = SaveImage(UUID.randomUUID().toString(), 100, myBitmap);
            File mediaFile = new File(path);
            // When the saved file is not there, the intent carries a null uri.
            if (mediaFile.exists()) {
                uri = Uri.fromFile(mediaFile);
            } else {
                uri = null;
            }
            i = new Intent(this, Photoshare.class);
            i.setData(uri);
            i.putExtra("NativeAdId", "YOUR_NATIVE_AD_UNIT_ID");
            photoRequestCode = PHOTO_SHARE_ACTIVITY;
        }
        // On return, onActivityResult receives 30 or PHOTO_SHARE_ACTIVITY, depending on which
        // branch ran.
        startActivityForResult(i, photoRequestCode);
    }

    /**
     * Builds a fresh, non-cancellable ProgressDialog on context and shows it. onActivityResult
     * opens it before handing the picker result to submit, and dismissDialog closes it from
     * onImagesChosen or onError. Each call replaces the field, so only the newest dialog can be
     * dismissed through it.
     */
    private void showDialog() {
        this.dialog = new ProgressDialog(this.context);
        this.dialog.setTitle("Downloading file");
        this.dialog.setMessage("please wait.");
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setIndeterminate(false);
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    /**
     * Walks a view tree: it detaches each background drawable's callback, descends into every
     * child, and then empties each ViewGroup.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Reads only the image header: with inJustDecodeBounds no pixels are allocated. A missing file
     * leaves outWidth and outHeight at their initial 0, and a file that is not an image sets them to
     * -1, so the method returns false for both.
     */
    private boolean verifyImageHeightAndWidth(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A missing file throws FileNotFoundException, which is an IOException, so it lands in the
        // catch with the option sizes unchanged.
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Routes a picked image path to one of three outcomes. A readable image is stored in
     * selectedImagePath and Effectspage is started with request code 2, whose result
     * onActivityResult places in the current slot. A file that does not decode as an image, or a
     * null path, shows a toast instead. Each outcome is posted with runOnUiThread, so this can be
     * called from a thread other than the main one.
     */
    private void verifyImagePath(final String path) {
        if (path != null) {
            if (verifyImageHeightAndWidth(path)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned before startActivityForResult, so it is already set when
                        // Effectspage starts.
                        selectedImagePath = path;
                        Intent intent = new Intent(getApplicationContext(), Effectspage.class);
                        // Request code 2 is the value onActivityResult matches in order to place
                        // the returned image.
                        startActivityForResult(intent, 2);
                    }
                });
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Image format not supported ..", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "Image format not supported..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes bitmap as a JPEG at the given quality into the "Picframewitheffects" folder at the
     * root of external storage and returns its path. With name "abc" the file is <external
     * storage>/Picframewitheffects/abc.jpg. shareImageFileName, isfile and imageSaved record the
     * path, the file and the compress result. The media scanner is told about the file, and sample
     * then clears the screen view's drawing cache.
     */
    public String SaveImage(String name, int quality, Bitmap bitmap) {
        String folder = Environment.getExternalStorageDirectory().toString().concat("/Picframewitheffects/");
        File file = new File(folder);
        // mkdirs creates the folder and any missing parents, and leaves an existing folder as it
        // is.
        file.mkdirs();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            // The returned path and isfile name the same file: folder plus name plus ".jpg".
            this.shareImageFileName = folder + name + ".jpg";
            this.isfile = new File(folder, name + ".jpg");
            BufferedOutputStream bufferedOutputStream = null;
            try {
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(this.isfile));
                // compress returns false when encoding failed, and that false is kept here even
                // though the path is still returned.
                this.imageSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream);
                bufferedOutputStream.flush();
            } catch (NullPointerException e) {
            }
            bufferedOutputStream.close();
            // Scanning lets the gallery index the new file; the completion listener does nothing.
            MediaScannerConnection.scanFile(this, new String[]{this.isfile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            sample();
        } catch (IOException e) {
        }
        // The path is returned whether or not the write succeeded; shareimage_sharekit checks that
        // the file exists before building a uri from it.
        return this.shareImageFileName;
    }

    /**
     * Enables the drawing cache on the screen view, which holds the inflated frame and its images,
     * and hands the cached bitmap to shareimage_sharekit. The share button calls it once every
     * slot is filled.
     */
    public void ShareImage() {
        View view = this.main.findViewById(R.id.screen);
        view.setDrawingCacheEnabled(true);
        shareimage_sharekit("PicFrameWithEffects", view.getDrawingCache());
    }

    /**
     * Returns a copy of bitmap with rounded corners, same size, ARGB_8888. The rounded rect is
     * painted first as a mask; Paint.ANTI_ALIAS_FLAG smooths its edge. Then the
     * bitmap is drawn with SRC_IN, which keeps its pixels only where the mask was painted, so the
     * corners stay transparent. radius is in pixels: a 200 x 100 bitmap with radius 20 loses a 20
     * px arc at each corner.
     */
    public Bitmap createRoundedCornerBitmap(float radius, Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        // SRC_IN uses only the mask's alpha, so any opaque color gives the same result.
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return output;
    }

    /**
     * Handles results with three independent checks, so each one runs on its own. A picker result
     * is handed to imagePicker, and request 2 from Effectspage places an image in the current slot
     * and records its uri. Last, when the ad switch is "1" and the share screen started with
     * PHOTO_SHARE_ACTIVITY returns, a loaded interstitial is shown.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick does nothing. The progress dialog opened here is closed by
        // dismissDialog in onImagesChosen or onError. The picker is built again if the field was
        // lost.
        if (resultCode == RESULT_OK && requestCode == Picker.PICK_IMAGE_DEVICE) {
            showDialog();
            if (this.imagePicker == null) {
                this.imagePicker = new ImagePicker(this);
                this.imagePicker.setImagePickerCallback(this);
            }
            // submit processes the returned intent and reports to onImagesChosen or onError.
            this.imagePicker.submit(intent);
        }
        // Request 2 is Effectspage's result; a null intent skips placement entirely.
        if (requestCode == 2 && intent != null) {
            // Read back from preferences so that the slot tapped before the picker opened is the
            // one used.
            this.currentbtn = this.preferences.getInt("currentbtn", 0);
            Uri selectedImage = intent.getData();
            Bitmap bitmap = GetImageImageRemaker(selectedImage);
            // Stays the returned uri's string unless it is replaced below by a private copy. A
            // null uri would turn into the text "null", but a null uri also gives a null bitmap
            // and the early return below.
            String savedUri = String.valueOf(selectedImage);
            // The result is decoded into a bitmap first, and only then is its MediaStore entry
            // deleted (API 29+). Reversing the order would leave nothing to decode. From here on
            // the frame uses the in-memory bitmap, and the slot's saved uri names a private copy.
            if (intent.getData() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savedUri = Uri.fromFile(new File(copyFileToInternalStorage(selectedImage, "ImagePicScope"))).toString();
                this.getContentResolver().delete(intent.getData(), null, null);
            }
            // Nothing is placed, stored or counted when decoding failed.
            if (bitmap == null) {
                return;
            }
            // A separate ARGB_8888 copy that keeps the source's mutability.
            this.newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
            SandboxView sand = new SandboxView(this.getApplicationContext(), this.newBitmap);
            // Each image placed in an empty slot adds one, a replaced one does not; the share
            // button needs this to reach piccount.
            FrameLayout slot = new FrameLayout[]{null, one, two, three, four, five}[currentbtn];
            // Index 0 maps to null, so with currentbtn 0 nothing is counted and no branch below
            // places the image. Example: currentbtn 2 with slot two still empty raises count from
            // 1 to 2. Tapping slot two again later adds a second view there and leaves count at 2.
            if (slot != null && slot.getChildCount() == 0) {
                this.count++;
            }

            // Each branch saves savedUri under the slot's key in PREFS_NAME with commit, drops the
            // slot's background, and adds the new view after any children the slot already has.
            if (this.currentbtn == 1) {
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("one", savedUri);
                // commit writes synchronously, so the entry is on disk before the view is added.
                editor.commit();
                // Clearing the background keeps the slot's own drawable from showing behind the
                // image.
                this.one.setBackgroundDrawable(null);
                this.one.addView(sand);

            } else if (this.currentbtn == 2) {
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("two", savedUri);
                editor.commit();
                this.two.setBackgroundDrawable(null);
                this.two.addView(sand);

            } else if (this.currentbtn == 3) {
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("three", savedUri);
                editor.commit();
                this.three.setBackgroundDrawable(null);
                this.three.addView(sand);

            } else if (this.currentbtn == 4) {
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("four", savedUri);
                editor.commit();
                this.four.setBackgroundDrawable(null);
                this.four.addView(sand);

            } else if (this.currentbtn == 5) {
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("five", savedUri);
                editor.commit();
                this.five.setBackgroundDrawable(null);
                this.five.addView(sand);
            }
        }
        // Runs for every result. The ad is shown only when the switch is "1", the returning screen
        // is the share screen started with PHOTO_SHARE_ACTIVITY, and an ad has loaded.
        if (inter_sharepage_backpress.equals("1")) {
            if (requestCode == PHOTO_SHARE_ACTIVITY) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
            }
        }
    }

    /**
     * super.onBackPressed runs first and finishes the activity; the folder cleanup after it still
     * runs in this same call.
     */
    public void onBackPressed() {
        super.onBackPressed();

        // Folder that is deleted recursively, together with its gallery rows, when the user backs
        // out of this screen.
        String filePath = Environment.getExternalStorageDirectory() + "/PicFrame With Effects/";
        try {
            File filevareable = new File(filePath);
            if (filevareable.exists()) {
                DeleteRecursive(filevareable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the screen up in a fixed order: content view, square sizing of the collage area from
     * the display width, the picker, the optional ad load, the frame chosen by "value" with its
     * slot listeners, the images restored from PREFS_NAME, and finally the share button. Restoring
     * has to follow the switch, because it adds views to the slot fields the switch assigns.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.second);
        Display display = getWindowManager().getDefaultDisplay();
        // Display width in pixels; it sets both the top margin and the height of the collage area.
        int wid = display.getWidth();

        currentApiVersion = Build.VERSION.SDK_INT;

        context = this;
        // Built here so the slot listeners can call pickImage; onActivityResult rebuilds it if the
        // field is null.
        this.imagePicker = new ImagePicker(this);
        // Both options are switched off; later code uses only the query uri and original path of
        // the chosen image.
        this.imagePicker.shouldGenerateMetadata(false);
        this.imagePicker.shouldGenerateThumbnails(false);
        this.imagePicker.setImagePickerCallback(this);
        this.main = findViewById(R.id.RelativeLayout1);
        this.second = findViewById(R.id.screen);
        // second and ll end up pointing at the same view.
        this.ll = findViewById(R.id.screen);
        // The launching intent must carry extras with an int "value"; without extras getExtras()
        // returns null and this throws. A missing key gives 0, which no case handles.
        this.mainvalues = getIntent().getExtras().getInt("value");
        LayoutParams params = (LayoutParams) this.ll.getLayoutParams();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Example: a 720-pixel-wide display gives topMargin 150 and height 720, so the area is
        // square when its width matches the display.
        params.topMargin = getmargintop(wid);
        params.height = wid;
        this.ll.setLayoutParams(params);
        // Read before the switch so that onActivityResult can test it later; any value other than
        // "1" skips both the ad load and the later show.
        inter_sharepage_backpress = preferences.getString("inter_sharepage_backpress", "1");
        if (inter_sharepage_backpress.equals("1")) {
            setAdmodAds();
        }
        int i = this.mainvalues;
        LayoutParams params2;
        // Each case sets piccount to the frame's slot count, inflates that frame into the screen
        // view, and finds its two to four slot views by id.
        switch (i) {
            case 1:
                // Frame 1 uses layout pic1 with slots pic1_one to pic1_three, so three images must
                // be placed before sharing.
                piccount = 3;
                LayoutInflater myinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout = findViewById(R.id.screen);

                // Inflated with a null parent, so the root layout params from the XML are not
                // applied; the explicit params passed to addView size it instead.
                View myinflatedview = myinflater.inflate(R.layout.pic1, null);
                // Copies the screen view's width and the height set earlier from the display
                // width.
                params2 = new LayoutParams(myLayout.getLayoutParams().width, myLayout.getLayoutParams().height);
                // The frame is added before the findViewById calls below so that they can find the
                // slot ids inside it.
                myLayout.addView(myinflatedview, params2);
                this.one = findViewById(R.id.pic1_one);
                // Every slot listener in every case follows this pattern. It records which slot
                // was tapped and commits it to preferences before imagePicker.pickImage(), so
                // onActivityResult can read the slot back when the image comes in.
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Numbered 1 to match the "one" key of the saved paths and index 1 of the
                        // slot table in onActivityResult.
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        // commit is synchronous, so the slot number is stored before the picker
                        // screen opens.
                        editor.commit();
                        // Opens the picker; its result comes back to onActivityResult as
                        // Picker.PICK_IMAGE_DEVICE.
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic1_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic1_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 2:
                // Frame 2 (pic2) has two slots, so piccount is 2 and the fields three and four
                // stay unassigned.
                piccount = 2;
                LayoutInflater myinflater4 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout4 = findViewById(R.id.screen);

                View myinflatedview4 = myinflater4.inflate(R.layout.pic2, null);
                params2 = new LayoutParams(myLayout4.getLayoutParams().width, myLayout4.getLayoutParams().height);
                myLayout4.addView(myinflatedview4, params2);
                this.one = findViewById(R.id.pic2_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic2_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 3:
                // Frame 3 (pic3) has three slots, one to three.
                piccount = 3;
                LayoutInflater myinflater9 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout9 = findViewById(R.id.screen);

                View myinflatedview9 = myinflater9.inflate(R.layout.pic3, null);
                params2 = new LayoutParams(myLayout9.getLayoutParams().width, myLayout9.getLayoutParams().height);
                myLayout9.addView(myinflatedview9, params2);
                this.one = findViewById(R.id.pic3_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic3_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic3_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 4:
                // Frame 4 (pic4) has two slots.
                piccount = 2;
                LayoutInflater myinflater18 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout18 = findViewById(R.id.screen);

                View myinflatedview18 = myinflater18.inflate(R.layout.pic4, null);
                params2 = new LayoutParams(myLayout18.getLayoutParams().width, myLayout18.getLayoutParams().height);
                myLayout18.addView(myinflatedview18, params2);
                this.one = findViewById(R.id.pic4_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic4_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 5:
                // Frame 5 (pic5) is the first with four slots, one to four. No case assigns the
                // field five, so it stays null in every frame.
                piccount = 4;
                LayoutInflater myinflater6 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout6 = findViewById(R.id.screen);

                View myinflatedview6 = myinflater6.inflate(R.layout.pic5, null);
                params2 = new LayoutParams(myLayout6.getLayoutParams().width, myLayout6.getLayoutParams().height);
                myLayout6.addView(myinflatedview6, params2);

                this.one = findViewById(R.id.pic5_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });

                this.two = findViewById(R.id.pic5_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });

                this.three = findViewById(R.id.pic5_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });

                this.four = findViewById(R.id.pic5_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // The fourth slot is stored as 4, and its image is saved under the key
                        // "four" when it arrives.
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 6:
                // Frame 6 (pic6) has three slots.
                piccount = 3;
                LayoutInflater myinflater19 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout19 = findViewById(R.id.screen);

                View myinflatedview19 = myinflater19.inflate(R.layout.pic6, null);
                params2 = new LayoutParams(myLayout19.getLayoutParams().width, myLayout19.getLayoutParams().height);
                myLayout19.addView(myinflatedview19, params2);
                this.one = findViewById(R.id.pic6_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic6_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic6_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 7:
                // Frame 7 (pic7) has four slots, so count must reach 4 before sharing.
                piccount = 4;
                LayoutInflater myinflater10 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout10 = findViewById(R.id.screen);

                View myinflatedview10 = myinflater10.inflate(R.layout.pic7, null);
                params2 = new LayoutParams(myLayout10.getLayoutParams().width, myLayout10.getLayoutParams().height);
                myLayout10.addView(myinflatedview10, params2);

                this.one = findViewById(R.id.pic7_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });

                this.two = findViewById(R.id.pic7_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });

                this.three = findViewById(R.id.pic7_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });

                this.four = findViewById(R.id.pic7_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 8:
                // Frame 8 (pic8) has two slots.
                piccount = 2;
                LayoutInflater myinflater15 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout15 = findViewById(R.id.screen);

                View myinflatedview15 = myinflater15.inflate(R.layout.pic8, null);
                params2 = new LayoutParams(myLayout15.getLayoutParams().width, myLayout15.getLayoutParams().height);
                myLayout15.addView(myinflatedview15, params2);
                this.one = findViewById(R.id.pic8_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic8_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 9:
                // Frame 9 (pic9) has four slots.
                piccount = 4;
                LayoutInflater myinflater20 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout20 = findViewById(R.id.screen);

                View myinflatedview20 = myinflater20.inflate(R.layout.pic9, null);
                params2 = new LayoutParams(myLayout20.getLayoutParams().width, myLayout20.getLayoutParams().height);
                myLayout20.addView(myinflatedview20, params2);
                this.one = findViewById(R.id.pic9_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic9_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic9_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic9_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 10:
                // Frame 10 (pic10) has four slots.
                piccount = 4;
                LayoutInflater myinflater12 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout12 = findViewById(R.id.screen);

                View myinflatedview12 = myinflater12.inflate(R.layout.pic10, null);
                params2 = new LayoutParams(myLayout12.getLayoutParams().width, myLayout12.getLayoutParams().height);
                myLayout12.addView(myinflatedview12, params2);
                this.one = findViewById(R.id.pic10_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic10_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic10_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic10_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 11:
                // Frame 11 (pic11) has three slots.
                piccount = 3;
                LayoutInflater myinflater11 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout11 = findViewById(R.id.screen);

                View myinflatedview11 = myinflater11.inflate(R.layout.pic11, null);
                params2 = new LayoutParams(myLayout11.getLayoutParams().width, myLayout11.getLayoutParams().height);
                myLayout11.addView(myinflatedview11, params2);
                this.one = findViewById(R.id.pic11_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic11_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic11_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 12:
                // Frame 12 (pic12) has two slots.
                piccount = 2;
                LayoutInflater myinflater8 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout8 = findViewById(R.id.screen);

                View myinflatedview8 = myinflater8.inflate(R.layout.pic12, null);
                params2 = new LayoutParams(myLayout8.getLayoutParams().width, myLayout8.getLayoutParams().height);
                myLayout8.addView(myinflatedview8, params2);
                this.one = findViewById(R.id.pic12_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic12_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 13:
                // Frame 13 (pic13) has four slots.
                piccount = 4;
                LayoutInflater myinflater17 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout17 = findViewById(R.id.screen);

                View myinflatedview17 = myinflater17.inflate(R.layout.pic13, null);
                params2 = new LayoutParams(myLayout17.getLayoutParams().width, myLayout17.getLayoutParams().height);
                myLayout17.addView(myinflatedview17, params2);
                this.one = findViewById(R.id.pic13_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic13_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic13_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic13_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 14:
                // Frame 14 (pic14) has four slots.
                piccount = 4;
                LayoutInflater myinflater23 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout23 = findViewById(R.id.screen);

                View myinflatedview23 = myinflater23.inflate(R.layout.pic14, null);
                params2 = new LayoutParams(myLayout23.getLayoutParams().width, myLayout23.getLayoutParams().height);
                myLayout23.addView(myinflatedview23, params2);
                this.one = findViewById(R.id.pic14_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic14_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic14_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic14_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 15:
                // Frame 15 (pic15) has three slots.
                piccount = 3;
                LayoutInflater myinflater14 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout14 = findViewById(R.id.screen);

                View myinflatedview14 = myinflater14.inflate(R.layout.pic15, null);
                params2 = new LayoutParams(myLayout14.getLayoutParams().width, myLayout14.getLayoutParams().height);
                myLayout14.addView(myinflatedview14, params2);
                this.one = findViewById(R.id.pic15_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic15_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic15_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 16:
                // Frame 16 (pic16) has four slots.
                piccount = 4;
                LayoutInflater myinflater24 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout24 = findViewById(R.id.screen);

                View myinflatedview24 = myinflater24.inflate(R.layout.pic16, null);
                params2 = new LayoutParams(myLayout24.getLayoutParams().width, myLayout24.getLayoutParams().height);
                myLayout24.addView(myinflatedview24, params2);
                this.one = findViewById(R.id.pic16_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic16_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic16_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic16_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 17:
                // Frame 17 (pic17) has four slots.
                piccount = 4;
                LayoutInflater myinflater22 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout22 = findViewById(R.id.screen);

                View myinflatedview22 = myinflater22.inflate(R.layout.pic17, null);
                params2 = new LayoutParams(myLayout22.getLayoutParams().width, myLayout22.getLayoutParams().height);
                myLayout22.addView(myinflatedview22, params2);
                this.one = findViewById(R.id.pic17_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic17_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic17_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic17_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 18:
                // Frame 18 (pic18) has two slots.
                piccount = 2;
                LayoutInflater myinflater21 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout21 = findViewById(R.id.screen);

                View myinflatedview21 = myinflater21.inflate(R.layout.pic18, null);
                params2 = new LayoutParams(myLayout21.getLayoutParams().width, myLayout21.getLayoutParams().height);
                myLayout21.addView(myinflatedview21, params2);
                this.one = findViewById(R.id.pic18_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic18_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 19:
                // Frame 19 (pic19) has three slots.
                piccount = 3;
                LayoutInflater myinflater13 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout13 = findViewById(R.id.screen);

                View myinflatedview13 = myinflater13.inflate(R.layout.pic19, null);
                params2 = new LayoutParams(myLayout13.getLayoutParams().width, myLayout13.getLayoutParams().height);
                myLayout13.addView(myinflatedview13, params2);
                this.one = findViewById(R.id.pic19_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic19_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic19_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 20:
                // Frame 20 (pic20) has two slots.
                piccount = 2;
                LayoutInflater myinflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout2 = findViewById(R.id.screen);

                View myinflatedview2 = myinflater2.inflate(R.layout.pic20, null);
                params2 = new LayoutParams(myLayout2.getLayoutParams().width, myLayout2.getLayoutParams().height);
                myLayout2.addView(myinflatedview2, params2);
                this.one = findViewById(R.id.pic20_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic20_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 21:
                // Frame 21 (pic21) has four slots.
                piccount = 4;
                LayoutInflater myinflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout3 = findViewById(R.id.screen);

                View myinflatedview3 = myinflater3.inflate(R.layout.pic21, null);
                params2 = new LayoutParams(myLayout3.getLayoutParams().width, myLayout3.getLayoutParams().height);
                myLayout3.addView(myinflatedview3, params2);
                this.one = findViewById(R.id.pic21_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic21_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic21_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic21_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 22:
                // Frame 22 (pic22) has three slots.
                piccount = 3;
                LayoutInflater myinflater16 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout16 = findViewById(R.id.screen);

                View myinflatedview16 = myinflater16.inflate(R.layout.pic22, null);
                params2 = new LayoutParams(myLayout16.getLayoutParams().width, myLayout16.getLayoutParams().height);
                myLayout16.addView(myinflatedview16, params2);
                this.one = findViewById(R.id.pic22_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic22_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic22_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 23:
                // Frame 23 (pic23) has two slots.
                piccount = 2;
                LayoutInflater myinflater27 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout27 = findViewById(R.id.screen);

                View myinflatedview27 = myinflater27.inflate(R.layout.pic23, null);
                params2 = new LayoutParams(myLayout27.getLayoutParams().width, myLayout27.getLayoutParams().height);
                myLayout27.addView(myinflatedview27, params2);
                this.one = findViewById(R.id.pic23_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic23_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 24:
                // Frame 24 (pic24) has three slots.
                piccount = 3;
                LayoutInflater myinflater28 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout28 = findViewById(R.id.screen);

                View myinflatedview28 = myinflater28.inflate(R.layout.pic24, null);
                params2 = new LayoutParams(myLayout28.getLayoutParams().width, myLayout28.getLayoutParams().height);
                myLayout28.addView(myinflatedview28, params2);
                this.one = findViewById(R.id.pic24_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic24_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic24_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 25:
                // Frame 25 (pic25) has two slots.
                piccount = 2;
                LayoutInflater myinflater30 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout30 = findViewById(R.id.screen);

                View myinflatedview30 = myinflater30.inflate(R.layout.pic25, null);
                params2 = new LayoutParams(myLayout30.getLayoutParams().width, myLayout30.getLayoutParams().height);
                myLayout30.addView(myinflatedview30, params2);
                this.one = findViewById(R.id.pic25_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic25_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 26:
                // Frame 26 (pic26) has two slots.
                piccount = 2;
                LayoutInflater myinflater31 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout31 = findViewById(R.id.screen);

                View myinflatedview31 = myinflater31.inflate(R.layout.pic26, null);
                params2 = new LayoutParams(myLayout31.getLayoutParams().width, myLayout31.getLayoutParams().height);
                myLayout31.addView(myinflatedview31, params2);
                this.one = findViewById(R.id.pic26_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic26_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 27:
                // Frame 27 (pic27) has four slots.
                piccount = 4;
                LayoutInflater myinflater26 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout26 = findViewById(R.id.screen);

                View myinflatedview26 = myinflater26.inflate(R.layout.pic27, null);
                params2 = new LayoutParams(myLayout26.getLayoutParams().width, myLayout26.getLayoutParams().height);
                myLayout26.addView(myinflatedview26, params2);
                this.one = findViewById(R.id.pic27_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic27_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic27_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic27_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 28:
                // Frame 28 (pic28) has two slots.
                piccount = 2;
                LayoutInflater myinflater25 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout25 = findViewById(R.id.screen);

                View myinflatedview25 = myinflater25.inflate(R.layout.pic28, null);
                params2 = new LayoutParams(myLayout25.getLayoutParams().width, myLayout25.getLayoutParams().height);
                myLayout25.addView(myinflatedview25, params2);
                this.one = findViewById(R.id.pic28_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic28_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 29:
                // Frame 29 (pic29) has three slots.
                piccount = 3;
                LayoutInflater myinflater29 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout29 = findViewById(R.id.screen);

                View myinflatedview29 = myinflater29.inflate(R.layout.pic29, null);
                params2 = new LayoutParams(myLayout29.getLayoutParams().width, myLayout29.getLayoutParams().height);
                myLayout29.addView(myinflatedview29, params2);
                this.one = findViewById(R.id.pic29_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic29_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic29_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 30:
                // Frame 30 (pic30) has four slots.
                piccount = 4;
                LayoutInflater myinflater33 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout33 = findViewById(R.id.screen);

                View myinflatedview33 = myinflater33.inflate(R.layout.pic30, null);
                params2 = new LayoutParams(myLayout33.getLayoutParams().width, myLayout33.getLayoutParams().height);
                myLayout33.addView(myinflatedview33, params2);
                this.one = findViewById(R.id.pic30_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic30_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic30_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic30_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 31:
                // Frame 31 (pic31) has two slots.
                piccount = 2;
                LayoutInflater myinflater32 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout32 = findViewById(R.id.screen);

                View myinflatedview32 = myinflater32.inflate(R.layout.pic31, null);
                params2 = new LayoutParams(myLayout32.getLayoutParams().width, myLayout32.getLayoutParams().height);
                myLayout32.addView(myinflatedview32, params2);
                this.one = findViewById(R.id.pic31_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic31_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 32:
                // Frame 32 has three slots. From here the layouts are named layoutN, while the
                // slot ids keep the picN_ prefix, as pic32_one.
                piccount = 3;
                LayoutInflater myinflater7 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout7 = findViewById(R.id.screen);

                View myinflatedview7 = myinflater7.inflate(R.layout.layout32, null);
                params2 = new LayoutParams(myLayout7.getLayoutParams().width, myLayout7.getLayoutParams().height);
                myLayout7.addView(myinflatedview7, params2);
                this.one = findViewById(R.id.pic32_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic32_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic32_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 33:
                // Frame 33 (layout33) has four slots.
                piccount = 4;
                LayoutInflater myinflater5 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout5 = findViewById(R.id.screen);

                View myinflatedview5 = myinflater5.inflate(R.layout.layout33, null);
                params2 = new LayoutParams(myLayout5.getLayoutParams().width, myLayout5.getLayoutParams().height);
                myLayout5.addView(myinflatedview5, params2);
                this.one = findViewById(R.id.pic33_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic33_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic33_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic33_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 34:
                // Frame 34 (layout34) has two slots.
                piccount = 2;
                LayoutInflater myinflater34 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout34 = findViewById(R.id.screen);

                View myinflatedview34 = myinflater34.inflate(R.layout.layout34, null);
                params2 = new LayoutParams(myLayout34.getLayoutParams().width, myLayout34.getLayoutParams().height);
                myLayout34.addView(myinflatedview34, params2);
                this.one = findViewById(R.id.pic34_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic34_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 35:
                // Frame 35 (layout35) has four slots.
                piccount = 4;
                LayoutInflater myinflater35 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout35 = findViewById(R.id.screen);

                View myinflatedview35 = myinflater35.inflate(R.layout.layout35, null);
                params2 = new LayoutParams(myLayout35.getLayoutParams().width, myLayout35.getLayoutParams().height);
                myLayout35.addView(myinflatedview35, params2);
                this.one = findViewById(R.id.pic35_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic35_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.three = findViewById(R.id.pic35_three);
                this.three.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 3;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.four = findViewById(R.id.pic35_four);
                this.four.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 4;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
            case 36:
                // Frame 36 (layout36) has two slots. It is the last case, and with no default
                // branch a value outside 1 to 36 leaves the screen view without a frame.
                piccount = 2;
                LayoutInflater myinflater36 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout myLayout36 = findViewById(R.id.screen);
                View myinflatedview36 = myinflater36.inflate(R.layout.layout36, null);
                params2 = new LayoutParams(myLayout36.getLayoutParams().width, myLayout36.getLayoutParams().height);
                myLayout36.addView(myinflatedview36, params2);
                this.one = findViewById(R.id.pic36_one);
                this.one.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 1;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                this.two = findViewById(R.id.pic36_two);
                this.two.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        currentbtn = 2;
                        editor = preferences.edit();
                        editor.putInt("currentbtn", currentbtn);
                        editor.commit();
                        imagePicker.pickImage();
                    }
                });
                break;
        }

        // Restores images placed earlier. Every entry in PREFS_NAME is read, whatever frame it was
        // saved with; each value is parsed as a uri and decoded, and a decodable image is wrapped
        // in a SandboxView, added to the slot named by its key, and counted.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Map<String, ?> entries= settings.getAll();

        Set<? extends Map.Entry<String, ?>> set = entries.entrySet();
        Iterator<? extends Map.Entry<String, ?>> it = set.iterator();

        while (it.hasNext())
        {
            Map.Entry<String, ?> entry =it.next();
            String key = entry.getKey();
            // The shown code writes values here only with putString, so the cast holds for those
            // entries.
            String value = (String) entry.getValue();

            // Prints each saved key and uri to standard output.
            System.out.println("key: "+ key);
            System.out.println("value: "+value);

            try
            {
                // Loads the last tapped slot number from the default preferences into the field on
                // each pass.
                currentbtn = preferences.getInt("currentbtn", 0);

                // An entry whose image can no longer be decoded gives null and is skipped without
                // being counted.
                Bitmap bitmap= GetImageImageRemaker(Uri.parse(value));
                if (bitmap!=null)
                {
                    SandboxView sand =new SandboxView(this.getApplicationContext(), bitmap);
                    // Keys are compared ignoring case, matching the lowercase names
                    // onActivityResult writes.
                    if (key.equalsIgnoreCase("one"))
                    {
                        // setBackground(null) here and setBackgroundDrawable(null) in
                        // onActivityResult both remove the slot's background.
                        this.one.setBackground(null);
                        this.one.addView(sand);
                    }
                    else if (key.equalsIgnoreCase("two"))
                    {
                        this.two.setBackground(null);
                        this.two.addView(sand);
                    }
                    else if (key.equalsIgnoreCase("three"))
                    {
                        this.three.setBackground(null);
                        this.three.addView(sand);
                    }
                    else if (key.equalsIgnoreCase("four"))
                    {
                        this.four.setBackground(null);
                        this.four.addView(sand);
                    }
                    else if (key.equalsIgnoreCase("five"))
                    {
                        this.five.setBackground(null);
                        this.five.addView(sand);
                    }
                    // Restored images count toward piccount just like newly picked ones, once
                    // placed: a key whose slot this layout lacks throws above. A frame whose
                    // slots were all restored can be shared without picking again.
                    count++;
                }
            }
            catch (Exception e)
            {
                // An error for one entry, such as a key whose slot field this frame leaves null,
                // is printed, and the loop goes on to the next entry.
                e.printStackTrace();
                System.out.println("catch of result 9: "+ e.getMessage());
            }
        }

        // Shares the screen view only when count equals piccount. With a three-slot frame and two
        // images placed, count is 2 and the toast asks for all images instead.
        final ImageButton addButton = findViewById(R.id.share_btn);
        addButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (piccount == count) {
                    ShareImage();
                } else {
                    Toast.makeText(getApplicationContext(), " select all images", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the progress dialog opened for a Picker.PICK_IMAGE_DEVICE result before telling the
     * user the file is unsupported.
     */
    public void onError(String message) {
        dismissDialog();
        Toast.makeText(this, "Unsupported file.", Toast.LENGTH_LONG).show();
    }

    /**
     * Receives the picker's chosen images and uses only the first. On API 29 and later its query
     * uri is copied into getFilesDir()/ImagePicScope and the copy's path is used; earlier versions
     * use the picker's original path. Either path then goes to verifyImagePath.
     */
    public void onImagesChosen(List<ChosenImage> images) {
        try {
            // The progress dialog opened in onActivityResult is closed before any toast or new
            // screen appears.
            dismissDialog();
            String absolutePath;
            // An empty list throws here; the outer catch closes the dialog again and shows "image
            // format not supported".
            Uri uri = Uri.parse(images.get(0).getQueryUri());
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    absolutePath = copyFileToInternalStorage(uri, "ImagePicScope");
                } else {
                    absolutePath = images.get(0).getOriginalPath();
                }
                verifyImagePath(absolutePath);
            } catch (Exception e) {
                // Errors from the copy or the check are printed and reported to the user as an
                // unsupported file.
                e.printStackTrace();
                Toast.makeText(this, "Unsupported file.", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            dismissDialog();
            Toast.makeText(this, "image format not supported", Toast.LENGTH_LONG).show();
        }
    }

    public void onPause() {
        super.onPause();
    }
}
