package com.velvovex.mealpal.barcode.mlkit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.annotation.KeepName
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.barcode.camera.CameraSource
import com.velvovex.mealpal.barcode.camera.CameraSourcePreview
import timber.log.Timber

/**
 * Camera screen of a QR pickup: it scans the restaurant's QR code and hands the value to
 * PickupController, which opens the pickup result screen, then closes. The reservation's pickup
 * instructions are shown over the preview.
 */
@KeepName
class LivePreviewActivity : AppCompatActivity(), BarcodeScannerProcessor.BarcodeScannedListener {
    private var cameraSource: CameraSource? = null
    private var cameraSourcePreview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null

    /** Set once a code was handed on, so frames still in flight do not report it again. */
    private var scanned = false

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("LivePreviewActivity onCreate for restaurant %s", intent.getStringExtra(EXTRA_RESTAURANT_ID))
        MPApp.getOrBuildAppComponent().injectLivePreviewActivity(this)
        setContentView(R.layout.activity_live_preview)
        cameraSourcePreview = findViewById(R.id.preview_view)
        graphicOverlay = findViewById(R.id.graphic_overlay)
        findViewById<TextView>(R.id.tv_instructions)?.text = intent.getStringExtra(EXTRA_PICKUP_INSTRUCTIONS).orEmpty()

        // The preview is started in onResume, which also runs once the permission dialog closes.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasCameraPermission()) {
            startCameraSource()
            startCameraPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops frames while paused. The camera is only released in onDestroy.
        cameraSourcePreview?.cameraSource?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.release()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without the camera there is nothing to scan, so the screen closes.
        if (!hasCameraPermission()) {
            Toast.makeText(this, getString(R.string.permission), Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun startCameraSource() {
        val source = cameraSource ?: CameraSource(this, graphicOverlay).also { cameraSource = it }
        val processor = BarcodeScannerProcessor(this, this)
        synchronized(source.processorLock) {
            source.graphicOverlay.clear()
            source.frameProcessor?.stop()
            source.frameProcessor = processor
        }
    }

    private fun startCameraPreview() {
        val cameraSource = this.cameraSource ?: return
        try {
            val preview = cameraSourcePreview!!
            preview.graphicOverlay = graphicOverlay
            preview.cameraSource = cameraSource
            preview.startPending = true
            preview.startCameraSource()
        } catch (e: Throwable) {
            // A fresh source is built on the next start; the error dialog closes the screen.
            cameraSource.release()
            this.cameraSource = null
            MPApp.getOrBuildAppComponent().getErrorHandler().showError(this, e) { _, _ -> finish() }
        }
    }

    override fun onBarcodeScanned(value: String?) {
        if (value == null || scanned) return
        scanned = true
        cameraSource?.stop()
        MPApp.getOrBuildAppComponent().getPickupController().onBarcodeDetected(this, value)
        finish()
    }

    override fun onScanError(e: Throwable) {
        // Frames stop until the error dialog's button restarts the preview, so one dialog shows
        // per error; a frame still in flight then reports nothing.
        if (cameraSource?.camera == null) return
        cameraSource?.stop()
        MPApp.getOrBuildAppComponent().getErrorHandler().showError(this, e) { _, _ -> startCameraPreview() }
    }

    companion object {
        private const val EXTRA_PICKUP_INSTRUCTIONS = "pickup_instructions"
        private const val EXTRA_RESTAURANT_ID = "restaurant_id"

        @JvmStatic
        fun start(context: Context, pickupInstructions: String?, restaurantId: String) {
            context.startActivity(
                Intent(context, LivePreviewActivity::class.java)
                    .putExtra(EXTRA_PICKUP_INSTRUCTIONS, pickupInstructions)
                    .putExtra(EXTRA_RESTAURANT_ID, restaurantId)
            )
        }
    }
}
