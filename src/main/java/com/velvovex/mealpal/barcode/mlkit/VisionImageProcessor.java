/*
 * The contract for a frame processor: process takes a frame's bytes, its metadata and the overlay
 * for results, and stop ends processing.
 */
package com.velvovex.mealpal.barcode.mlkit;

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

public interface VisionImageProcessor {
    void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) throws MlKitException;

    void stop();
}
