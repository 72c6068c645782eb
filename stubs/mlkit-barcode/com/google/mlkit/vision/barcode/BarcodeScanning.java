// Stand-in for ML Kit's barcode scanning client (native code that can't load here), written for
// this app from its callers in barcode/mlkit, not from ML Kit. The frames are decoded by ZXing
// (com.google.zxing:core), on a thread of the scanner's own.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Hands out barcode scanners. */
public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new ZxingScanner();
    }

    private static final class ZxingScanner implements BarcodeScanner {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            return Tasks.call(executor, () -> decode(image));
        }

        @Override
        public void close() {
            executor.shutdown();
        }

        /** NV21 starts with the frame's luminance plane, one byte per pixel, which is all ZXing reads. */
        private static List<Barcode> decode(InputImage image) throws MlKitException {
            if (image.getFormat() != InputImage.IMAGE_FORMAT_NV21
                    || image.getBytes().length < image.getWidth() * image.getHeight()) {
                throw new MlKitException("The frame is not an NV21 image of " + image.getWidth() + "x" + image.getHeight());
            }
            PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(image.getBytes(),
                    image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(luminance)));
                return Collections.singletonList(new Barcode(result.getText()));
            } catch (NotFoundException e) {
                return Collections.emptyList();
            }
        }
    }
}
