/*
 * Starts the app from the launcher intent and checks that the Start button, settings and
 * collapsing layout are shown. It also checks that the native ad container is shown without
 * overlapping the Start button. The printed tree and the picture come from the decor view after
 * Device.settle, plus any dialog still showing. NATIVE graphics mode is needed so that drawing
 * into the Canvas produces real pixels.
 */
package com.mellerex.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does, prints what the screen shows and saves it as
 * target/start.png. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreen() throws IOException {
        Device.boot();
        Activity activity = Device.start(Device.launcherIntent()).get();
        Device.settle();

        assertTrue(activity instanceof OpenActivity);
        assertTrue(activity.findViewById(R.id.btnStart).isShown());
        assertTrue(activity.findViewById(R.id.rl_setting).isShown());
        assertTrue(activity.findViewById(R.id.collapsingLayout).isShown());
        View ad = activity.findViewById(R.id.nativeAdContainermain);
        // Rect.intersects is strict, so an ad whose top edge equals the button's bottom edge still
        // passes.
        assertTrue("the home ad covers the Start button", ad.isShown()
                && !Rect.intersects(onScreen(activity.findViewById(R.id.btnStart)), onScreen(ad)));

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(screen, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog over it");
            print(dialog.getWindow().getDecorView(), "");
        }
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Builds the view's bounds in screen coordinates from its top-left position and size; for
     * example, a 200x80 view at (40, 900) gives (40, 900, 240, 980).
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id carry View.NO_ID, which is -1 and has no resource entry name to look
        // up.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with an id or text get a line, but their children are still visited, each
        // level indented two spaces deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
