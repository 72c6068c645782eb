package com.velvovex.mealpal.barcode.mlkit

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import androidx.annotation.GuardedBy
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask

/**
 * Base class for vision frame processors. Keeps only the latest incoming frame and passes it to
 * the barcode scanner once the previous frame has been handled.
 *
 * @param <T>
 * The type of the detected
 * feature.
 */

abstract class VisionProcessorBase<T>(context: Context) : VisionImageProcessor {
    private val scopedExecutor: ScopedExecutor

    private var isBusy = false
    private var latencyLimitMs: Long = Long.MAX_VALUE

    // To keep the latest images and its metadata.
    @GuardedBy("this")
    private var pendingBuffer: ByteBuffer? = null

    @GuardedBy("this")
    private var pendingMetadata: FrameMetadata? = null

    // To keep the images and metadata in process.
    private var processingBuffer: ByteBuffer? = null

    private var processingMetadata: FrameMetadata? = null

    private val frameRateTimer: Timer
    private var lastFrameTime = 0L
    private var framesInLastSecond = 0

    override fun stop() {
        frameRateTimer.cancel()
    }

    /**
     * Stores the latest frame and starts processing it if no frame is in process.
     */
    @Synchronized
    override fun process(
        data: ByteBuffer?,
        frameMetadata: FrameMetadata?,
        graphicOverlay: GraphicOverlay
    ) {
        // Only the newest frame is kept, so a pending frame not yet taken is overwritten and
        // dropped.
        pendingBuffer = data
        pendingMetadata = frameMetadata
        // If a frame is in process, its success listener picks up this pending frame instead.
        if (processingBuffer == null && processingMetadata == null) {
            processPendingFrame(graphicOverlay)
        }
    }

    private fun detectInImage2(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        // The buffer must be NV21 and match the metadata's width, height and rotation.
        val image = InputImage.fromByteBuffer(
            data,
            frameMetadata.width,
            frameMetadata.height,
            frameMetadata.rotation,
            InputImage.IMAGE_FORMAT_NV21
        )

        val frameStartMs = SystemClock.elapsedRealtime()

        (this as BarcodeScannerProcessor).barcodeScanner.process(image)
            .addOnSuccessListener(scopedExecutor) { results ->
                lastFrameTime = SystemClock.elapsedRealtime() - frameStartMs
                framesInLastSecond++
                (this as BarcodeScannerProcessor).onSuccess(results, graphicOverlay)
            }
            .addOnFailureListener(scopedExecutor) { e ->
                graphicOverlay.clear()
                (this as BarcodeScannerProcessor).onFailure(e)
            }
            .addOnCompleteListener(scopedExecutor) { processPendingFrame(graphicOverlay) }
    }

    /**
     * Shares the lock with process(), so taking the pending frame can't interleave with a new
     * frame arriving.
     */
    @Synchronized
    private fun processPendingFrame(graphicOverlay: GraphicOverlay) {
        // Obtain the latest image and its metadata.
        processingBuffer = pendingBuffer
        processingMetadata = pendingMetadata
        // Clear the reference so the obsolete image and its metadata won't be processed again
        // unless a new image is coming.
        pendingBuffer = null
        pendingMetadata = null
        // With nothing pending, processingBuffer is now null, so the next process() call starts
        // detection directly.
        if (processingBuffer == null || processingMetadata == null || isBusy) {
            return
        }
        detectInImage2(processingBuffer!!, processingMetadata!!, graphicOverlay)
    }

    init {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Task listeners run on the main thread.
        scopedExecutor = ScopedExecutor(TaskExecutors.MAIN_THREAD)

        frameRateTimer = Timer()
        // Zero out frame rate at least once per second.
        frameRateTimer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    framesInLastSecond = 0
                }
            },
            0,
            1000)
    }
}
