/*
 * Lays out a SurfaceView inside a ViewGroup so the camera preview covers the view while keeping
 * its aspect ratio, and starts the CameraSource once a start is requested and the surface exists.
 * Both onLayout and the surface-created callback call startCameraSource(), which acts only when
 * startPending and surfaceAvailable are both true, then clears startPending so later layouts don't
 * repeat it. Starting opens the camera, attaches the preview to the surface, wakes the frame
 * processing runnable, starts its thread, and tells the GraphicOverlay the image size for the
 * current orientation.
 */
package com.velvovex.mealpal.barcode.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.velvovex.mealpal.barcode.mlkit.GraphicOverlay;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup {

    public final Context context;

    public final SurfaceView surfaceView;
    /**
     * Must be true for startCameraSource() to act; it is reset to false after a start completes.
     */
    public boolean startPending;
    public boolean surfaceAvailable;

    public CameraSource cameraSource;
    public GraphicOverlay graphicOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.startPending = false;
        this.surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * Only the configured orientation is read; any value other than landscape or portrait, such as
     * undefined, is logged and treated as landscape.
     */
    public final boolean isPortraitMode() {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        Log.d("MIDemoApp:Preview", "isPortraitMode returning false by default");
        return false;
    }

    public final void startCameraSource() throws IOException, SecurityException {
        if (startPending && surfaceAvailable) {
            CameraSource source = cameraSource;
            SurfaceHolder holder = surfaceView.getHolder();
            // open the camera and start the frame processing thread if not running yet
            synchronized (source) {
                // A non-null camera means the source is already running, so a repeated call leaves
                // the camera and its thread alone.
                if (source.camera == null) {
                    source.camera = source.createCamera();
                    source.camera.setPreviewDisplay(holder);
                    source.camera.startPreview();
                    source.processingThread = new Thread(source.processingRunnable);
                    CameraSource.FrameProcessingRunnable runnable = source.processingRunnable;
                    // active is set under the runnable's own lock with notifyAll so any thread
                    // waiting on that lock sees the change; this happens before the processing
                    // thread is started.
                    synchronized (runnable.lock) {
                        runnable.active = true;
                        runnable.lock.notifyAll();
                    }
                    source.processingThread.start();
                }
            }

            requestLayout();

            if (graphicOverlay != null) {
                Size size = cameraSource.previewSize;
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                // In portrait the shorter preview side is passed as width, so a 1280x720 preview
                // becomes 720x1280; in landscape it stays 1280x720.
                if (isPortraitMode()) {
                    graphicOverlay.setImageSourceInfo(
                            min,
                            max
                    );
                } else {
                    graphicOverlay.setImageSourceInfo(
                            max,
                            min
                    );
                }
                graphicOverlay.clear();
            }
            startPending = false;
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = 320; // default size
        int height = 240; // default size

        if (cameraSource != null) {
            Size size = cameraSource.previewSize;
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
        }
        if (!isPortraitMode()) {
            int heightTmp = height;
            height = width;
            width = heightTmp;
        }

        // ratio is preview height over width; if it exceeds the view's width-to-height ratio the
        // surface is widened and centred horizontally, otherwise lengthened and centred
        // vertically, so it covers the view and the overflow is cropped. Example: 640x480 in
        // portrait gives 0.75 against a 1080x1920 view's 0.5625, so offset = (0.75*1920 - 1080)/2
        // = 180 and the surface spans -180 to 1260.
        float ratio = (float) height / (float) width;
        int layoutWidth = right - left;
        int layoutHeight = bottom - top;

        // fit height
        if (ratio > (float) layoutWidth / (float) layoutHeight) {
            int offset = (int) (
                    ratio * (float) layoutHeight - (float) layoutWidth
            ) / 2;
            surfaceView.layout(-offset, 0, layoutWidth + offset, layoutHeight);
            // fit width
        } else {
            int offset = (int) ((float) layoutWidth / ratio - (float) layoutHeight) / 2;
            surfaceView.layout(0, -offset, layoutWidth, layoutHeight + offset);
        }

        // Layout is one of the two points where a pending start is retried; an IOException here is
        // only logged.
        try {
            startCameraSource();
        } catch (IOException e) {
            Log.e("MIDemoApp:Preview", "Could not start camera source.", e);
        }
    }


    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public final void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startCameraSource();
            } catch (IOException e) {
                Log.e("MIDemoApp:Preview", "Could not start camera source.", e);
            }
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder surface) {
            // Clears only the flag, so any later start waits for a new surface; the camera itself
            // is not touched here.
            surfaceAvailable = false;
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
