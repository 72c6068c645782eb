/*
 * A view that draws a list of Graphic objects over a camera image and maps image coordinates onto
 * the view. setImageSourceInfo records the image size and marks the transform dirty, and a layout
 * change marks it dirty too. onDraw then rebuilds the scale, offsets and matrix through
 * updateTransformationMatrix before calling draw on each Graphic. clear, setImageSourceInfo and
 * onDraw hold lock while touching the list or the image fields, so code that edits the public
 * graphics list from another thread must hold it too.
 */
package com.velvovex.mealpal.barcode.mlkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.google.common.base.Preconditions;

import java.util.ArrayList;

public class GraphicOverlay extends View {
    /**
     * Guards graphics and the image size fields between the thread posting results and the UI
     * thread drawing them.
     */
    public final Object lock = new Object();
    public final ArrayList<Graphic> graphics = new ArrayList<>();
    public int imageWidth;
    public int imageHeight;

    /**
     * Scale and offsets are outputs of updateTransformationMatrix and describe the same mapping as
     * transformMatrix.
     */
    public float scale = 1.0F;
    public float offsetX;
    public float offsetY;
    public boolean mirrored;

    public final Matrix transformMatrix = new Matrix();
    /**
     * Starts true so the first onDraw after an image size is known builds the matrix.
     */
    public boolean transformDirty = true;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new view size needs a new transformation matrix.
        addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                transformDirty = true);
    }

    public final void clear() {
        synchronized (this.lock) {
            this.graphics.clear();
        }
        // postInvalidate works from any thread, so clear need not run on the UI thread.
        postInvalidate();
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public final void setImageSourceInfo(int imageWidth, int imageHeight) {
        // A zero or negative size throws IllegalStateException before any state changes.
        Preconditions.checkState(imageWidth > 0, "image width must be positive");
        Preconditions.checkState(imageHeight > 0, "image height must be positive");
        synchronized (this.lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            // Resets mirroring, so each new image source starts unmirrored.
            this.mirrored = false;
            this.transformDirty = true;
        }
        postInvalidate();
    }

    public final void updateTransformationMatrix() {
        // Does nothing while the matrix is current or no image size is set; it takes no lock
        // itself and relies on onDraw holding lock.
        if (transformDirty && imageWidth > 0 && imageHeight > 0) {
            float viewAspectRatio = (float) getWidth() / getHeight();
            float imageAspectRatio = (float) imageWidth / imageHeight;
            offsetX = 0;
            offsetY = 0;

            // Fills the view while keeping the aspect ratio and crops the overflow equally on both
            // sides. Example: a 1080x1920 view (0.5625) and a 640x480 image (1.333) take the
            // taller branch, so scale = 1920/480 = 4 and the image becomes 2560x1920. offsetX =
            // (1920*1.333 - 1080)/2 = 740 pixels are cut from each side.
            if (viewAspectRatio > imageAspectRatio) {
                // Wider view
                scale = (float) getWidth() / imageWidth;
                offsetY = (getWidth() / imageAspectRatio - getHeight()) / 2;
            } else {
                // Taller view
                scale = (float) getHeight() / imageHeight;
                offsetX = (getHeight() * imageAspectRatio - getWidth()) / 2;
            }

            transformMatrix.reset();
            transformMatrix.setScale(scale, scale);
            // The scale is applied first and the shift second, so an image point maps to
            // point*scale - offset.
            transformMatrix.postTranslate(-offsetX, -offsetY);

            if (mirrored) {
                // Flips x only, about the view's vertical centre line, after cropping.
                transformMatrix.postScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
            }

            transformDirty = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            updateTransformationMatrix();
            for (Graphic graphic : graphics) {
                graphic.draw();
            }
        }
    }

    public static abstract class Graphic {
        public abstract void draw();
    }
}
