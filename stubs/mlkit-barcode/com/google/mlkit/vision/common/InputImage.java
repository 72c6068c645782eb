// Stand-in for ML Kit's barcode scanning client (native code that can't load here), written for
// this app from its callers in barcode/mlkit, not from ML Kit: a camera frame handed to the scanner.
package com.google.mlkit.vision.common;

import java.nio.ByteBuffer;

/** A camera frame: its bytes in the given format, size and clockwise rotation. */
public final class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final byte[] bytes;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final int format;

    private InputImage(byte[] bytes, int width, int height, int rotationDegrees, int format) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    /** Copies the frame, since the camera reuses its buffer once this returns. */
    public static InputImage fromByteBuffer(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return new InputImage(bytes, width, height, rotationDegrees, format);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getFormat() {
        return format;
    }
}
