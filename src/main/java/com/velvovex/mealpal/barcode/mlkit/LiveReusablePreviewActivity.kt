/*
 * Shows a camera preview that scans a reusable-container barcode for the reservation passed in the
 * intent, sends the scanned container id to PickupAttemptViewModel and reacts to the confirmation
 * state it publishes. onCreate reads the reservation, shows or hides the start_answer button based
 * on the time since pickedUpAt, asks for camera permission if needed and subscribes to the
 * confirmation state. startCameraSource builds the camera source and its barcode processor, and
 * startCameraPreview then binds them to the preview view, so the two must run in that order. A
 * scan stops the camera until the outcome is known.
 */
package com.velvovex.mealpal.barcode.mlkit

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateViewModelFactory
import com.google.android.gms.common.annotation.KeepName
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ContainerDuplicatedFailedActivity
import com.velvovex.mealpal.activity.ContainerFailedActivity
import com.velvovex.mealpal.api.response.MissingScansReservationResult
import com.velvovex.mealpal.barcode.camera.CameraSource
import com.velvovex.mealpal.barcode.camera.CameraSourcePreview
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.ReusablePackageUtils
import com.velvovex.mealpal.utils.setViewVisible
import com.velvovex.mealpal.viewmodel.MenuViewModel
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import timber.log.Timber

@KeepName
class LiveReusablePreviewActivity : AppCompatActivity(), BarcodeScannerProcessor.BarcodeScannedListener {
    /**
     * Created lazily in startCameraSource, stopped on pause or scan, released in onDestroy, and
     * set back to null after a failed preview start so that the next start builds a fresh one.
     */
    private var cameraSource: CameraSource? = null
    private var cameraSourcePreview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var pickupController: PickupController
    private val viewModel: PickupAttemptViewModel by viewModels()
    private val menuViewModel: MenuViewModel by viewModels { SavedStateViewModelFactory(MPApp.app, this) }
    /**
     * Falls back to a placeholder built from empty strings when the intent has no "reservation"
     * extra, so later reads of id don't throw.
     */
    private lateinit var reservation: MissingScansReservationResult

    val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * Returns true only if every entry in permissions is granted; it is checked again on each
     * resume and permission result, not cached.
     */
    private fun hasCameraPermission(): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("LiveReusablePreviewActivity onCreate")
        MPApp.getOrBuildAppComponent().injectLiveReusablePreviewActivity(this)
        setContentView(R.layout.activity_live_reusable_preview)
        cameraSourcePreview = findViewById(R.id.preview_view)
        graphicOverlay = findViewById(R.id.graphic_overlay)
        findViewById<TextView>(R.id.tv_instructions).text =
            Html.fromHtml(resources.getText(R.string.reusable_email_help).toString())
        reservation = intent.getParcelableExtra<MissingScansReservationResult>(
            "reservation"
        ) ?: MissingScansReservationResult("", "", "", "")
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // The trailing 'Z' marks the timestamp as UTC.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Stays null when pickedUpAt is absent, leaving both differences at 0; a non-null string
        // that doesn't match the pattern makes parse throw out of onCreate.
        val mealExpiration: Date? = if (reservation?.pickedUpAt != null) dateFormat.parse(reservation?.pickedUpAt ?: "") else null
        val today: Date = Date()
        var diffMinutes: Long = 0
        var diffHours: Long = 0
        mealExpiration?.let {
            // Integer division truncates at each step: a pickup 95 minutes ago gives 5700 seconds,
            // 95 minutes and 1 hour; a pickedUpAt in the future gives negative values.
            val diffSeconds = (today.time - mealExpiration.time) / 1000
            diffMinutes = diffSeconds / 60
            diffHours = diffMinutes / 60
        }
        ReusablePackageUtils.pendingNote = reservation.id
        ReusablePackageUtils.pendingTitle = reservation.restaurantName  ?: ""
        reservation.restaurantAddress
        // Any positive diffHours already means at least 60 minutes, so the button is visible
        // exactly when diffMinutes >= 30: 45 minutes shows it, 10 minutes or no pickedUpAt hides
        // it.
        if (diffHours > 0) {
            findViewById<View>(R.id.start_answer).setViewVisible(true)
        } else {
            if (diffMinutes >= 30) {
                findViewById<View>(R.id.start_answer).setViewVisible(true)
            } else {
                findViewById<View>(R.id.start_answer).setViewVisible(false)
            }
        }

        findViewById<AppCompatButton>(R.id.start_answer).setOnClickListener { onBackPressed() }

        if (hasCameraPermission()) {
            startCameraSource()
        } else {
            val permissionsToRequest  = ArrayList<String>()

            permissions.forEach { permission ->
                val granted = ContextCompat.checkSelfPermission(
                    this,
                    permission
                )
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission)
                }
            }

            if (permissionsToRequest.isNotEmpty()) {
                // Request code 1 isn't checked in onRequestPermissionsResult, which re-reads the
                // permission state instead.
                ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), 1)
            }
        }

        // Error and Duplicated open a failure screen on top of this one with the camera left
        // stopped by onBarcodeScanned, and onResume restarts it on return. Confirmed stores the
        // flag, passes pendingMessage (the container id saved in onBarcodeScanned) to
        // pickupController, then stops the camera and finishes.
        this.viewModel._reusableConfirmationState.observe(this) {
            if (it ==PickupAttemptViewModel.ReusableConfirmationState.Error) {
                startActivity(Intent(this, ContainerFailedActivity::class.java))
            } else {
                if (it == PickupAttemptViewModel.ReusableConfirmationState.Duplicated) {
                    startActivity(Intent(this, ContainerDuplicatedFailedActivity::class.java))
                } else {
                    if (it == PickupAttemptViewModel.ReusableConfirmationState.Confirmed) {
                        val sharedPrefsManager = MPApp.app.sharedPrefsManager
                        synchronized(sharedPrefsManager) {
                            sharedPrefsManager.preferences.edit().putBoolean("container", true).apply()
                        }
                        pickupController.onBarcodeDetected(this, ReusablePackageUtils.pendingMessage)
                        cameraSource?.stop()
                        finish()
                    } else {
                        onBackPressed()
                    }
                }
            }

        }
        // True only when six or more full hours have passed since pickup; a missing pickedUpAt
        // logs false.
        LogTag.GreenScreen.ViewScan(diffHours >= 6).log()
    }

    /**
     * super is not called, so system back doesn't close this screen; start_answer and the
     * observer's last branch also end here.
     */
    override fun onBackPressed() {
        print("no back button here")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cameraSource != null) {
            cameraSource?.release()
        }
    }

    /**
     * Only stops the camera; the source is kept for reuse by onResume and released in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        if (null != cameraSourcePreview)
            cameraSourcePreview?.cameraSource?.stop()
    }

    /**
     * On grant, starts both source and preview; on denial, shows a toast and closes the activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (hasCameraPermission()){
            startCameraSource()
            startCameraPreview()
        } else {
            Toast.makeText(this, getString(R.string.permission), Toast.LENGTH_LONG).show()
            finish()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (hasCameraPermission()) {
            startCameraSource()
            startCameraPreview();
        }
    }

    /**
     * Each call installs a new BarcodeScannerProcessor even when the source is reused, stopping
     * the old processor, whose stop cancels its frame-rate timer.
     */
    private fun startCameraSource() {
        if (cameraSource == null) {
            cameraSource = CameraSource(this, graphicOverlay)
        }

        val source = cameraSource!!
        val processor = BarcodeScannerProcessor(this, this)
        // Swap the frame processor under the camera source's lock.
        synchronized(source.processorLock) {
            source.graphicOverlay.clear()
            source.frameProcessor?.stop()
            source.frameProcessor = processor
        }
    }

    /**
     * Does nothing if no camera source exists. Any failure releases and drops the source, and the
     * error dialog's callback finishes the activity.
     */
    private fun startCameraPreview() {
        val cameraSource = this.cameraSource ?: return
        try {
            val preview = cameraSourcePreview!!
            preview.graphicOverlay = graphicOverlay
            preview.cameraSource = cameraSource
            preview.startPending = true
            preview.startCameraSource()
        } catch (e: Throwable) {
            cameraSource.release()
            this.cameraSource = null
            errorHandler.showError(this, e) { _, _ -> finish() }
        }
    }

    override fun onBarcodeScanned(value: String?) {
        // The container id is the container_id query parameter: a scanned text ending in
        // ?container_id=ABC yields ABC, and a missing parameter sends an empty string. A null
        // value throws here, and an opaque URI makes getQueryParameter throw.
        val uri = Uri.parse(value!!)
        val pkgID = uri.getQueryParameter("container_id") ?: ""
        ReusablePackageUtils.pendingMessage = pkgID
        viewModel.onPackageScan(reservation.id, pkgID);
        // Stopping prevents duplicate scans while the view model confirms; the preview restarts
        // only through onResume.
        cameraSource?.stop()
    }

    override fun onScanError(e: Throwable) {
        // Frames stop until the showError callback restarts the preview, so one dialog shows per
        // error; a frame still in flight then reports nothing.
        if (cameraSource?.camera == null) return
        cameraSource?.stop()
        errorHandler.showError(this, e) { _, _ -> startCameraPreview() }
    }
}
