// Stand-in for ML Kit's barcode scanning client (native code that can't load here), written for
// this app from its callers in barcode/mlkit, not from ML Kit: a frame that can't be read.
package com.google.mlkit.common;

/** A frame that the scanner could not read. */
public class MlKitException extends Exception {
    public MlKitException(String message) {
        super(message);
    }
}
