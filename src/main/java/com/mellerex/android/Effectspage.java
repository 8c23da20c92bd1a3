/*
 * Decodes the chosen picture once, scaled down, and keeps that decode as the fixed source. Every
 * effect tap rebuilds the shown result from it, so effects never stack. onCreate wires one button
 * per EFFECTS entry to applyEffect and the done button to save. applyEffect and the done handler
 * share the result field, so whatever was last shown is what gets written. The four effect arrays
 * must stay index-aligned, because a button's index picks the name, kernel, factor and offset
 * together.
 */
package com.mellerex.android;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Effects screen. Shows the image at secondActivity.selectedImagePath, applies a 3x3 convolution
 * effect on each button tap and, on done, returns the result as the data uri of RESULT_OK: a
 * MediaStore row on API 29+, a file in "PicFrame With Effects" on external storage below.
 */
public class Effectspage extends Activity {

    /**
     * Button labels in bar order. Index i here selects KERNELS[i], FACTORS[i] and OFFSETS[i], so a
     * new effect needs an entry in all four arrays.
     */
    private static final String[] EFFECTS = {"Original", "Sharpen", "Emboss", "Blur", "Edges"};
    /**
     * A null kernel means no filtering. Where a kernel's sum is not zero its factor equals that
     * sum, so flat areas keep their brightness: Sharpen gives 11 - 4*2 = 3 and Blur gives
     * 1+2+1+2+4+2+1+2+1 = 16. Emboss and Edges sum to 0, so flat areas lose their level; Emboss
     * lifts them by its offset of 127.
     */
    private static final double[][][] KERNELS = {
            null,
            {{0, -2, 0}, {-2, 11, -2}, {0, -2, 0}},
            {{-1, 0, -1}, {0, 4, 0}, {-1, 0, -1}},
            {{1, 2, 1}, {2, 4, 2}, {1, 2, 1}},
            {{-1, -1, -1}, {-1, 8, -1}, {-1, -1, -1}}};
    private static final double[] FACTORS = {1, 3, 1, 16, 1};
    private static final double[] OFFSETS = {0, 0, 127, 0, 0};
    /**
     * Longest side, in pixels, that the image is decoded to.
     */
    private static final int MAX_SIDE = 600;

    /**
     * Decoded once in onCreate and never changed; applyEffect always filters this bitmap, never
     * the previous result.
     */
    private Bitmap original;
    /**
     * The same object as original until an effect runs; this is what the done button saves.
     */
    private Bitmap result;
    private ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_page);
        image = findViewById(R.id.effects_image);
        // Reads a static field of the editor, so the editor must set selectedImagePath before it
        // starts this page.
        original = decode(secondActivity.selectedImagePath);
        result = original;
        image.setImageBitmap(result);

        LinearLayout bar = findViewById(R.id.effects_bar);
        for (int i = 0; i < EFFECTS.length; i++) {
            final int effect = i;
            Button button = new Button(this);
            button.setText(EFFECTS[i]);
            button.setOnClickListener(v -> applyEffect(effect));
            bar.addView(button);
        }
        findViewById(R.id.effects_done).setOnClickListener(v -> {
            // save returns null when writing fails, and the result intent then carries no data.
            setResult(RESULT_OK, new Intent().setData(save(result)));
            finish();
        });
    }

    /**
     * Decodes twice: first bounds only, then the pixels at a power-of-two sample size that brings
     * the longer side to MAX_SIDE or below. Example: a 640x480 picture gives 640 > 600, so size 2;
     * 320 <= 600, giving a 320x240 bitmap. A side of 1300 goes 1300, 650, 325 and ends at size 4.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If bounds decoding failed, BitmapFactory leaves the sizes at -1, so the loop exits at 1
        // and the second decode returns null.
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // ARGB_8888 keeps full colour and alpha per pixel for the convolution.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Index 0 puts back the shared original bitmap without copying it. Every other index builds a
     * fresh 3x3 matrix from the arrays at that index.
     */
    private void applyEffect(int effect) {
        if (KERNELS[effect] == null) {
            result = original;
        } else {
            ConvolutionMatrix matrix = new ConvolutionMatrix(ConvolutionMatrix.SIZE);
            matrix.applyConfig(KERNELS[effect]);
            matrix.Factor = FACTORS[effect];
            matrix.Offset = OFFSETS[effect];
            result = ConvolutionMatrix.computeConvolution3x3(original, matrix);
        }
        image.setImageBitmap(result);
    }

    /**
     * On API 29 and up this inserts a MediaStore row under Pictures/PicFrame With Effects and
     * streams the JPEG into it. Older levels write a file in that folder at the external storage
     * root and ask ScanFile to index it. The current millisecond keeps names apart. Any
     * IOException or RuntimeException, such as a failed insert, is logged and gives null.
     */
    private Uri save(Bitmap bitmap) {
        String name = "effect_" + System.currentTimeMillis() + ".jpg";
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = getContentResolver();
                ContentValues values = new ContentValues();
                values.put("_display_name", name);
                values.put("mime_type", "image/jpeg");
                values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "PicFrame With Effects");
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // Quality 100 is the highest JPEG quality; try-with-resources closes the
                    // stream before the uri is returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                return uri;
            }
            File folder = new File(Environment.getExternalStorageDirectory(), "PicFrame With Effects");
            // The mkdirs result is ignored; a folder that cannot be made surfaces as a
            // FileNotFoundException when the file is opened.
            folder.mkdirs();
            File file = new File(folder, name);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            new ScanFile().refreshGallery(this, file.getPath(), Build.VERSION.SDK_INT);
            return Uri.fromFile(file);
        } catch (IOException | RuntimeException e) {
            Log.e("Effectspage", "saving the effect failed", e);
            return null;
        }
    }
}
