// Stand-in for ML Kit's barcode scanning client (native code that can't load here), written for
// this app from its callers in barcode/mlkit, not from ML Kit: one barcode found in a frame.
package com.google.mlkit.vision.barcode.common;

/** A barcode found in a frame, with the text it encodes. */
public final class Barcode {
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
