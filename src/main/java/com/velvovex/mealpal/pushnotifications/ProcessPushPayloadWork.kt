/*
 * A WorkManager worker whose doWork only logs a message and returns success, so every run finishes
 * without a retry.
 */
package com.velvovex.mealpal.pushnotifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber

class ProcessPushPayloadWork  (appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {

    override fun doWork(): Result {

        Timber.i("Performing long running task in scheduled job")
        return Result.success()
    }
}
