package com.velvovex.mealpal.barcode.camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.velvovex.mealpal.barcode.mlkit.FrameMetadata;
import com.velvovex.mealpal.barcode.mlkit.GraphicOverlay;
import com.velvovex.mealpal.barcode.mlkit.VisionImageProcessor;

import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Runs the back camera (android.hardware.Camera) in NV21 preview mode and hands each preview frame
 * to the current frame processor on its own thread. Only the newest frame is kept: a frame that
 * arrives while another is processed replaces the waiting one. CameraSourcePreview opens the
 * camera through createCamera and starts processingThread; stop() undoes both.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    private static final String TAG = "MIDemoApp:CameraSource";

    /** The preview size asked for; the supported size closest to it is used. */
    private static final int REQUESTED_WIDTH = 640;
    private static final int REQUESTED_HEIGHT = 480;

    public final Activity activity;
    public final GraphicOverlay graphicOverlay;

    public Camera camera;
    /** Set by createCamera; null until the camera has been opened. */
    public Size previewSize;
    /** Clockwise rotation of the frames relative to the screen, in degrees. */
    public int rotationDegrees;

    public Thread processingThread;
    public final FrameProcessingRunnable processingRunnable = new FrameProcessingRunnable();

    /** Guards frameProcessor, which callers swap while frames may be in flight. */
    public final Object processorLock = new Object();
    public VisionImageProcessor frameProcessor;

    /** Maps each preview buffer handed to the camera to the ByteBuffer wrapping it. */
    private final IdentityHashMap<byte[], ByteBuffer> bytesToByteBuffer = new IdentityHashMap<>();

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
        graphicOverlay.clear();
    }

    /**
     * Opens the back camera, or the first camera when there is no back one, and sets it up for
     * NV21 preview frames delivered to the processing runnable.
     */
    public Camera createCamera() {
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        Camera camera = Camera.open(cameraId);
        if (camera == null) {
            throw new IllegalStateException("Could not open the camera");
        }
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            int diff = Math.abs(size.width - REQUESTED_WIDTH) + Math.abs(size.height - REQUESTED_HEIGHT);
            if (best == null
                    || diff < Math.abs(best.width - REQUESTED_WIDTH) + Math.abs(best.height - REQUESTED_HEIGHT)) {
                best = size;
            }
        }
        if (best == null) {
            throw new IllegalStateException("Could not find a suitable preview size");
        }
        previewSize = new Size(best.width, best.height);
        parameters.setPreviewSize(best.width, best.height);
        parameters.setPreviewFormat(ImageFormat.NV21);

        setRotation(camera, parameters, cameraId);

        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else {
            Log.i(TAG, "Camera auto focus is not supported on this device.");
        }
        camera.setParameters(parameters);

        // Four buffers: one being filled by the camera, one processed, one waiting, one spare.
        camera.setPreviewCallbackWithBuffer(new CameraPreviewCallback());
        for (int i = 0; i < 4; i++) {
            camera.addCallbackBuffer(createPreviewBuffer(previewSize));
        }
        return camera;
    }

    /**
     * Stops the processing thread and releases the camera. The frame processor is kept, so the
     * preview can be started again.
     */
    public synchronized void stop() {
        processingRunnable.setActive(false);
        if (processingThread != null) {
            try {
                // Wait for the thread to finish, so no frame is processed after stop returns.
                processingThread.join();
            } catch (InterruptedException e) {
                Log.d(TAG, "Frame processing thread interrupted on stop.");
            }
            processingThread = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            try {
                camera.setPreviewDisplay(null);
            } catch (Exception e) {
                Log.e(TAG, "Failed to clear camera preview: " + e);
            }
            camera.release();
            camera = null;
        }
        bytesToByteBuffer.clear();
    }

    /** Stops the camera and the frame processor for good. */
    public void release() {
        graphicOverlay.clear();
        // Stopped outside processorLock: the processing thread takes that lock for each frame, and
        // stop waits for the thread.
        stop();
        synchronized (processorLock) {
            if (frameProcessor != null) {
                frameProcessor.stop();
            }
        }
    }

    private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager = activity.getWindowManager();
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        int displayAngle;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360; // compensate for the mirror
        } else {
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        rotationDegrees = angle;
        camera.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);
    }

    private byte[] createPreviewBuffer(Size size) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        long sizeInBits = (long) size.getHeight() * size.getWidth() * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0d) + 1;
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        if (!buffer.hasArray() || buffer.array() != byteArray) {
            throw new IllegalStateException("Failed to create valid buffer for camera source.");
        }
        bytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }

    private class CameraPreviewCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            processingRunnable.setNextFrame(data, camera);
        }
    }

    /**
     * Hands frames to the frame processor one at a time. Runs while active; a frame set while one
     * is processed waits, and a newer one replaces it.
     */
    public class FrameProcessingRunnable implements Runnable {
        public final Object lock = new Object();
        public boolean active = true;
        private ByteBuffer pendingFrameData;

        public void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        /** Replaces the waiting frame, returning the replaced buffer to the camera. */
        public void setNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                if (pendingFrameData != null) {
                    camera.addCallbackBuffer(pendingFrameData.array());
                    pendingFrameData = null;
                }
                ByteBuffer buffer = bytesToByteBuffer.get(data);
                if (buffer == null) {
                    Log.d(TAG, "Skipping frame. Could not find ByteBuffer associated with the image data from the camera.");
                    return;
                }
                pendingFrameData = buffer;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            ByteBuffer data;
            while (true) {
                synchronized (lock) {
                    while (active && pendingFrameData == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            Log.d(TAG, "Frame processing loop terminated.", e);
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    data = pendingFrameData;
                    pendingFrameData = null;
                }
                try {
                    synchronized (processorLock) {
                        if (frameProcessor != null) {
                            frameProcessor.process(
                                    data,
                                    new FrameMetadata(previewSize.getWidth(), previewSize.getHeight(), rotationDegrees),
                                    graphicOverlay);
                        }
                    }
                } catch (Exception t) {
                    Log.e(TAG, "Exception thrown from receiver.", t);
                } finally {
                    Camera current = camera;
                    if (current != null) {
                        current.addCallbackBuffer(data.array());
                    }
                }
            }
        }
    }
}
