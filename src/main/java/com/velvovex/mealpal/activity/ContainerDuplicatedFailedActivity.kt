/*
 * Shows a failure screen whose try-again view just finishes the activity. On creation it logs a
 * green-screen event carrying the pending message held by ReusablePackageUtils.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.ReusablePackageUtils
import timber.log.Timber

class ContainerDuplicatedFailedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("LiveReusablePreviewActivity onCreate")

        setContentView(R.layout.activity_container_duplicated_failed)

        findViewById<TextView>(R.id.try_again)
            .setOnClickListener { finish() }

        // The event is logged every time onCreate runs, including when the activity is recreated.
        LogTag.GreenScreen.ViewAnotherScanned(ReusablePackageUtils.pendingMessage).log()
    }
}
