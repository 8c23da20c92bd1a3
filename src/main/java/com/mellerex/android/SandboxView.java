/*
 * Keeps one Matrix that maps the bitmap onto the view. onSizeChanged resets it to a centred cover
 * fit, one-finger drags add translations, the scale listener adds scales about the pinch centre,
 * and onDraw draws through it. Every size change throws away the user's moves and zooms.
 */
package com.mellerex.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a photo inside a frame slot. The photo first fills the slot, centred; dragging with one
 * finger moves it and pinching scales it about the pinch centre.
 */
public class SandboxView extends View {

    private final Bitmap bitmap;
    /**
     * Package-private so that tests can read its values.
     */
    final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Takes the larger of the two ratios, so the bitmap covers the slot and the overflow is
        // cropped. Example: 100x50 in 200x200 gives max(2, 4) = 4, a 400x200 image, shifted by
        // (200 - 400) / 2 = -100 in x and 0 in y.
        float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so isInProgress below is current.
        scaleDetector.onTouchEvent(event);
        // The last position follows the first pointer that is still down, so lifting one finger
        // of a pinch does not make the photo jump.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // Only single-pointer moves outside a pinch pan the image; a move from (50, 50) to (80,
        // 60) adds (30, 10).
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // Updated on every event, down and up included, so the next move is measured from the
        // latest finger position.
        lastX = event.getX(index);
        lastY = event.getY(index);
        // Always true, so the view keeps receiving the rest of a gesture after its down event.
        return true;
    }
}
