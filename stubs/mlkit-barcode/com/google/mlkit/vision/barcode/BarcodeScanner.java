// Stand-in for ML Kit's barcode scanning client (native code that can't load here), written for
// this app from its callers in barcode/mlkit, not from ML Kit.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;
import java.util.List;

/** Finds the barcodes in a frame; the task answers them, or none, or fails for a frame it can't read. */
public interface BarcodeScanner extends Closeable {
    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
