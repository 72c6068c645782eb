/*
 * Shows a container-failure screen whose try-again view simply finishes the activity; apart from a
 * debug log on creation it does nothing else.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velvovex.mealpal.R
import timber.log.Timber

class ContainerFailedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("LiveReusablePreviewActivity onCreate")

        setContentView(R.layout.activity_container_failed)

        findViewById<TextView>(R.id.try_again)
            .setOnClickListener { finish() }
    }
}
