/*
 * Robolectric tests that drive the frame gallery, the editor, the effects page, the share page,
 * SandboxView and ConvolutionMatrix through real activity lifecycles. Native graphics mode makes
 * Bitmap pixels and PNG and JPEG coding real. Each test boots Device first and builds pictures
 * with photo or media. It moves them through pick and applyEffect, which answer the editor's
 * picker and effects requests. Then it reads back views, toasts, preferences and media rows.
 */
package com.mellerex.android;

import static com.mellerex.android.Device.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.photo.sharekit.Photoshare;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Before
    public void boot() {
        Device.boot();
    }

    /**
     * This resolver reaches the MediaProvider that Device.boot registered under "media".
     */
    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** A file in the device's media store, as a camera or download leaves it. */
    static Uri media(String name, byte[] content) throws IOException {
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        // insert returns the new row's uri, and the bytes are written through it, so the row's
        // file holds exactly content.
        Uri uri = resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver().openOutputStream(uri)) {
            out.write(content);
        }
        return uri;
    }

    static Uri photo(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A solid-colour PNG, so every pixel is known; it is named after its size.
        return media("photo" + width + "x" + height + ".png", png.toByteArray());
    }

    static secondActivity editor(int value) {
        // "value" is the frame number; setup runs the editor from create through resume.
        return Robolectric.buildActivity(secondActivity.class, new Intent().putExtra("value", value)).setup().get();
    }

    /** Taps the slot and picks the file in the system picker; returns the effects page it opens. */
    static Intent pick(secondActivity editor, View slot, Uri file) {
        // Asserts that the editor opened the system picker, then answers it with file. idle lets
        // the editor finish its work on the result before the next request is read.
        slot.performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        Device.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        // Null when the editor started nothing further, as happens for a rejected file.
        return next == null ? null : next.intent;
    }

    /** Runs the effects page: taps the effect, then done, and hands its result to the editor. */
    static Effectspage applyEffect(secondActivity editor, Intent effects, String effect) {
        Effectspage page = Robolectric.buildActivity(Effectspage.class, effects).setup().get();
        LinearLayout bar = page.findViewById(R.id.effects_bar);
        // Every button whose label equals effect is clicked; an unknown label clicks nothing, and
        // the page returns the original.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((Button) bar.getChildAt(i)).getText().toString().equals(effect)) {
                bar.getChildAt(i).performClick();
            }
        }
        page.findViewById(R.id.effects_done).performClick();
        // Hands the page's result to the editor under the same intent the editor started, which
        // matches the editor's pending request.
        shadowOf(editor).receiveResult(effects, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return page;
    }

    static int id(String name) {
        // Returns 0 when no such id exists, and findViewById then returns null.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.mellerex.android");
    }

    static void swipe(Activity activity, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // All three events are at y = 200, with the middle move half way, so the gesture has a
        // clear horizontal direction.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    static boolean marked(ImageView indicator, Bitmap mark) {
        // Compares object identity, so the indicators must hold the very bitmaps that the activity
        // keeps.
        return ((BitmapDrawable) indicator.getDrawable()).getBitmap() == mark;
    }

    @Test
    public void theGalleryHasThirtySixFramesOnThreePagesAndSwipesMoveTheIndicator() {
        // A leftover saved path that opening the gallery must clear.
        RuntimeEnvironment.getApplication().getSharedPreferences("savedPaths", 0).edit().putString("one", "content://old").commit();
        FirstActivity gallery = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(gallery.getSharedPreferences("savedPaths", 0).getAll().isEmpty());
        android.widget.ViewFlipper flipper = gallery.findViewById(R.id.flipper);
        assertEquals(3, flipper.getChildCount());
        for (int i = 1; i <= 36; i++) {
            assertNotNull(gallery.findViewById(id("Image" + i)));
        }

        // A right-to-left swipe shows the next page. Two left-to-right swipes then go back to page
        // 0 and wrap to the last page, 2. The indicator for the shown page is green and the others
        // are white.
        swipe(gallery, 280, 40);
        assertEquals(1, flipper.getDisplayedChild());
        assertTrue(marked(gallery.two, gallery.green) && marked(gallery.one, gallery.white) && marked(gallery.three, gallery.white));
        swipe(gallery, 40, 280);
        assertEquals(0, flipper.getDisplayedChild());
        assertTrue(marked(gallery.one, gallery.green) && marked(gallery.two, gallery.white));
        swipe(gallery, 40, 280);
        assertEquals(2, flipper.getDisplayedChild());
        assertTrue(marked(gallery.three, gallery.green) && marked(gallery.one, gallery.white));
    }

    @Test
    public void aFrameTapOpensTheEditorWithItsNumberAndTheFramePageAdsShow() {
        FirstActivity gallery = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Gives the interstitial the 300 ms answer time set in Device.boot before the tap, so the
        // ad can be shown.
        later(300);
        gallery.findViewById(id("Image7")).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(secondActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("value", 0));
        // One ad for opening a frame and a second for leaving the gallery.
        assertEquals(1, InterstitialAd.shownCount);

        gallery.onBackPressed();
        assertEquals(2, InterstitialAd.shownCount);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aPickedPhotoGoesThroughTheEffectsIntoItsSlot() throws IOException {
        secondActivity editor = editor(2);
        Uri picked = photo(640, 480, 0xFF3366CC);
        // A 640x480 photo, so the picture reaches the effects page 320 wide, as sample size 2 in
        // Effectspage.decode gives.
        Intent effects = pick(editor, editor.one, picked);
        assertEquals(Effectspage.class.getName(), effects.getComponent().getClassName());
        // The picked picture was copied into an ImagePicScope folder before the effects page
        // opened.
        assertTrue(secondActivity.selectedImagePath.contains("/ImagePicScope/"));

        Effectspage page = applyEffect(editor, effects, "Sharpen");
        Uri result = shadowOf(page).getResultIntent().getData();
        assertTrue(editor.one.getChildAt(0) instanceof SandboxView);
        assertEquals(1, editor.count);
        // The effects row the page returned is gone once the editor has taken it; the editor keeps
        // its own copy, named in savedPaths under "one".
        try (Cursor row = resolver().query(result, null, null, null, null)) {
            assertEquals(0, row.getCount());
        }
        try (java.io.InputStream saved = resolver().openInputStream(Uri.parse(
                editor.getSharedPreferences("savedPaths", 0).getString("one", null)))) {
            // 320 is the decoded width, not the picked 640.
            assertEquals(320, BitmapFactory.decodeStream(saved).getWidth());
        }

        // A second pick for the same slot. Only one of frame 2's two slots is filled, so sharing
        // still refuses.
        applyEffect(editor, pick(editor, editor.one, photo(320, 240, 0xFF000000)), "Original");
        editor.findViewById(R.id.share_btn).performClick();
        assertEquals(" select all images", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEffectsPageFiltersThePhotoAndBackLeavesTheSlotAsItWas() throws IOException {
        secondActivity editor = editor(2);
        Intent effects = pick(editor, editor.one, photo(300, 200, 0xFF808080));
        Effectspage page = Robolectric.buildActivity(Effectspage.class, effects).setup().get();
        ImageView image = page.findViewById(R.id.effects_image);
        Bitmap original = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // 300 is under MAX_SIDE, so there is no downsampling.
        assertEquals(300, original.getWidth());
        LinearLayout bar = page.findViewById(R.id.effects_bar);
        // Index 4 is Edges, whose kernel sums to 0, so the flat grey interior turns black.
        bar.getChildAt(4).performClick();
        Bitmap edges = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(0xFF808080, original.getPixel(150, 100));
        assertEquals(0xFF000000, edges.getPixel(150, 100));

        // Back gives RESULT_CANCELED with no data, and the editor leaves the slot and the count
        // untouched.
        page.onBackPressed();
        shadowOf(editor).receiveResult(effects, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals(0, editor.one.getChildCount());
        assertEquals(0, editor.count);
    }

    @Test
    public void shareWithEverySlotFilledSavesTheFrameAndOpensTheSharePage() throws IOException {
        secondActivity editor = editor(2);
        // With no slot filled, sharing shows the toast and starts nothing.
        editor.findViewById(R.id.share_btn).performClick();
        assertEquals(" select all images", ShadowToast.getTextOfLatestToast());
        applyEffect(editor, pick(editor, editor.one, photo(400, 300, 0xFFCC3333)), "Original");
        // A landscape photo and a portrait photo, the second blurred, fill frame 2's two slots.
        applyEffect(editor, pick(editor, editor.two, photo(200, 400, 0xFF33CC33)), "Blur");

        editor.findViewById(R.id.share_btn).performClick();
        Intent share = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
        String saved;
        // _data is the saved row's file path. It lies in PicFrameWithEffects, which is not the
        // effects page's folder "PicFrame With Effects".
        try (Cursor row = resolver().query(share.getData(), new String[]{"_data"}, null, null, null)) {
            row.moveToFirst();
            saved = row.getString(0);
        }
        assertTrue(saved, saved.contains("/Pictures/PicFrameWithEffects/"));
        assertNotNull(BitmapFactory.decodeFile(saved));

        Photoshare page = Robolectric.buildActivity(Photoshare.class, share).setup().get();
        // The share page's layout root: child 0 is the preview and child 1 is the share button.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((ImageView) root.getChildAt(0)).getDrawable());
        root.getChildAt(1).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent, which streams the same uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(share.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void leavingTheEditorRemovesTheEffectsFolderAndItsGalleryRows() throws IOException {
        secondActivity editor = editor(2);
        ContentValues values = new ContentValues();
        values.put("_display_name", "kept.jpg");
        // A gallery row placed in the effects folder, which leaving the editor must delete.
        values.put("relative_path", "PicFrame With Effects");
        Uri row = resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver().openOutputStream(row)) {
            out.write(1);
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "PicFrame With Effects");
        // A file with no MediaStore row, so it disappears only if the editor deletes the folder
        // itself.
        Files.write(new File(folder, "unlisted.jpg").toPath(), new byte[]{1});

        editor.onBackPressed();
        // The folder, the unlisted file included, and the row are both gone, and the editor is
        // finishing.
        assertFalse(folder.exists());
        try (Cursor rows = resolver().query(row, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        assertTrue(editor.isFinishing());
    }

    @Test
    public void eachLayoutHasAsManySlotsAsItsPictureCountAndSavedSlotsComeBack() throws IOException {
        // Pairs of frame number and slot count: frame 2 has 2 slots, frame 1 has 3, frame 5 has 4,
        // frame 32 has 3 and frame 36 has 2.
        int[][] layouts = {{2, 2}, {1, 3}, {5, 4}, {32, 3}, {36, 2}};
        for (int[] layout : layouts) {
            secondActivity editor = editor(layout[0]);
            FrameLayout[] slots = {editor.one, editor.two, editor.three, editor.four};
            for (int i = 0; i < 4; i++) {
                // Slot i exists and is shown exactly when i is below the frame's count; unused
                // slots may be null.
                assertEquals("frame " + layout[0] + " slot " + i, i < layout[1], slots[i] != null && slots[i].isShown());
            }
            assertEquals(layout[1], editor.piccount);
        }

        Uri live = photo(50, 50, 0xFF000000);
        // Saves pictures for slots two and three. Frame 2 has no third slot, so only "two" comes
        // back, as a SandboxView.
        RuntimeEnvironment.getApplication().getSharedPreferences("savedPaths", 0).edit().putString("two", live.toString())
                .putString("three", live.toString()).commit();
        secondActivity restored = editor(2);
        assertEquals(0, restored.one.getChildCount());
        assertTrue(restored.two.getChildAt(0) instanceof SandboxView);
        restored.findViewById(R.id.share_btn).performClick();
        assertEquals(" select all images", ShadowToast.getTextOfLatestToast());
        // Filling the empty first slot completes the frame, so sharing now opens Photoshare.
        applyEffect(restored, pick(restored, restored.one, photo(60, 40, 0xFFFFFFFF)), "Original");
        restored.findViewById(R.id.share_btn).performClick();
        assertEquals(Photoshare.class.getName(), shadowOf(restored).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theFrameMarginsFollowTheScreenWidthBands() {
        // Each row holds a screen width in dp, the gallery flipper's top padding and the editor
        // frame's top margin.
        int[][] bands = {{240, 25, 10}, {320, 30, 30}, {480, 100, 100}, {720, 160, 150}, {1080, 200, 200}};
        for (int[] band : bands) {
            // At mdpi 1 dp is one pixel, so widths and margins compare as pixels, and the frame's
            // height equals the screen width.
            RuntimeEnvironment.setQualifiers("w" + band[0] + "dp-h2000dp-mdpi");
            FirstActivity gallery = Robolectric.buildActivity(FirstActivity.class).setup().get();
            assertEquals("gallery at " + band[0], band[1], gallery.findViewById(R.id.flipper).getPaddingTop());
            secondActivity editor = editor(2);
            RelativeLayout.LayoutParams frame = (RelativeLayout.LayoutParams) editor.findViewById(R.id.screen).getLayoutParams();
            assertEquals("editor at " + band[0], band[2], frame.topMargin);
            assertEquals(band[0], frame.height);
        }
    }

    @Test
    public void onlyAReadableImageReachesTheEffectsPage() throws IOException {
        secondActivity editor = editor(2);
        // Bytes that do not decode as an image give no effects page and the format toast.
        assertNull(pick(editor, editor.one, media("notes.png", "not an image".getBytes())));
        assertEquals("Image format not supported ..", ShadowToast.getTextOfLatestToast());

        // A media uri with no row behind it gives the unsupported-file toast.
        assertNull(pick(editor, editor.one, Uri.parse("content://media/external/images/media/999")));
        assertEquals("Unsupported file.", ShadowToast.getTextOfLatestToast());

        editor.one.performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A picker result with no data gives the same toast and leaves the editor's dialog closed.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals("Unsupported file.", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.dialog.isShowing());
    }

    @Test
    public void aPlacedPhotoFillsItsSlotMovesWithADragAndScalesWithAPinch() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        SandboxView view = new SandboxView(RuntimeEnvironment.getApplication(), bitmap);
        // layout calls onSizeChanged, giving scale max(200/100, 200/50) = 4 and an x shift of (200
        // - 400) / 2 = -100.
        view.layout(0, 0, 200, 200);
        float[] values = new float[9];
        view.matrix.getValues(values);
        assertEquals(4f, values[android.graphics.Matrix.MSCALE_X], 0.001f);
        assertEquals(-100f, values[android.graphics.Matrix.MTRANS_X], 0.001f);

        long now = SystemClock.uptimeMillis();
        // The drag adds (80 - 50, 60 - 50) = (30, 10), so x goes from -100 to -70 and y from 0 to
        // 10.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 80, 60, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 80, 60, 0));
        view.matrix.getValues(values);
        assertEquals(-70f, values[android.graphics.Matrix.MTRANS_X], 0.001f);
        assertEquals(10f, values[android.graphics.Matrix.MTRANS_Y], 0.001f);

        // The pointers start 200 apart, and each step moves both 20 outward, ending 600 apart.
        // That triples the span, so the scale grows well past 4; the check only asks for more than
        // 5.
        view.onTouchEvent(pinch(now, MotionEvent.ACTION_DOWN, 1, 0, 200));
        view.onTouchEvent(pinch(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 0, 200));
        for (int step = 1; step <= 10; step++) {
            view.onTouchEvent(pinch(now + step * 20, MotionEvent.ACTION_MOVE, 2, -step * 20, 200 + step * 20));
        }
        view.matrix.getValues(values);
        assertTrue(values[android.graphics.Matrix.MSCALE_X] > 5f);
    }

    @Test
    public void theConvolutionWeighsTheNeighboursClampsAndLeavesTheEdges() {
        Bitmap src = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // A flat colour, so every interior 3x3 window holds nine equal pixels.
        src.eraseColor(android.graphics.Color.argb(255, 90, 0, 250));
        ConvolutionMatrix average = new ConvolutionMatrix(3);
        average.setAll(1);
        average.Factor = 9;
        Bitmap result = ConvolutionMatrix.computeConvolution3x3(src, average);
        // With the default offset the expected value is one above the plain average, 90, on every
        // colour channel, and alpha stays 255. The later cases set Offset to 0 and show no such
        // step.
        assertEquals(android.graphics.Color.argb(255, 91, 1, 251), result.getPixel(1, 1));
        assertEquals(android.graphics.Color.argb(255, 91, 1, 251), result.getPixel(2, 1));
        // Border pixels are not computed and stay 0, which is transparent black.
        assertEquals(0, result.getPixel(0, 0));
        assertEquals(0, result.getPixel(3, 2));

        ConvolutionMatrix strong = new ConvolutionMatrix(3);
        strong.applyConfig(new double[][]{{0, 0, 0}, {0, 2, 0}, {0, 0, -1}});
        strong.Offset = 0;
        // 2c - c = c, so the colour comes back unchanged.
        assertEquals(android.graphics.Color.argb(255, 90, 0, 250), ConvolutionMatrix.computeConvolution3x3(src, strong).getPixel(1, 1));
        strong.applyConfig(new double[][]{{0, 0, 0}, {0, 3, 0}, {0, 0, -4}});
        // 3c - 4c = -c, which is clamped to 0 on every channel.
        assertEquals(android.graphics.Color.argb(255, 0, 0, 0), ConvolutionMatrix.computeConvolution3x3(src, strong).getPixel(1, 1));
        strong.applyConfig(new double[][]{{0, 0, 0}, {0, 4, 0}, {0, 0, 0}});
        // 4 times (90, 0, 250) is (360, 0, 1000), clamped to (255, 0, 255).
        assertEquals(android.graphics.Color.argb(255, 255, 0, 255), ConvolutionMatrix.computeConvolution3x3(src, strong).getPixel(1, 1));

        Bitmap thin = Bitmap.createBitmap(2, 5, Bitmap.Config.ARGB_8888);
        thin.eraseColor(0xFFFFFFFF);
        // A bitmap 2 pixels wide has no column with a neighbour on both sides, so no pixel is
        // computed.
        assertEquals(0, ConvolutionMatrix.computeConvolution3x3(thin, average).getPixel(1, 2));
    }

    /** A two-finger event with the fingers at x = left and x = right, at y = 100. */
    static MotionEvent pinch(long time, int action, int pointers, float left, float right) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? left : right;
            coords[i].y = 100;
        }
        // Pointer ids are 0 and 1, with precision 1 and no meta state or flags. A second finger's
        // down action must carry pointer index 1 in its index bits, which the caller shifts in.
        return MotionEvent.obtain(time, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
