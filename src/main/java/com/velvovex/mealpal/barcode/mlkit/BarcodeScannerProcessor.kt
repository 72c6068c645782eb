package com.velvovex.mealpal.barcode.mlkit

import android.content.Context
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Decodes barcodes in camera frames with ML Kit. The first barcode of a frame that carries a raw
 * value is reported to the listener; a failed frame is reported as a scan error.
 */
class BarcodeScannerProcessor(context: Context, private val listener: BarcodeScannedListener) :
    VisionProcessorBase<List<Barcode>>(context) {

    interface BarcodeScannedListener {
        fun onBarcodeScanned(value: String?)
        fun onScanError(e: Throwable)
    }

    val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient()

    fun onSuccess(results: List<Barcode>, graphicOverlay: GraphicOverlay) {
        graphicOverlay.clear()
        results.firstOrNull { it.rawValue != null }?.let { listener.onBarcodeScanned(it.rawValue) }
    }

    fun onFailure(e: Exception) {
        listener.onScanError(e)
    }

    override fun stop() {
        super.stop()
        barcodeScanner.close()
    }
}
