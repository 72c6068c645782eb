package com.velvovex.mealpal.barcode.mlkit

/**
 * Size of a camera preview frame and its clockwise rotation in degrees, as needed to read the
 * frame's NV21 bytes.
 */
class FrameMetadata(val width: Int, val height: Int, val rotation: Int)
