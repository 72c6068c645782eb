/*
 * Shows terms text from the "content" extra through data binding, with an up button that closes
 * the screen, and logs each time the terms are shown.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityTermsBinding
import com.velvovex.mealpal.log.api.LogTag

class TermsActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_RESULT = 0
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityTermsBinding>(this, R.layout.activity_terms)
        // If the extra is missing, the bound text is null.
        binding.text = intent.getStringExtra("content")

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs on every onCreate, so recreating the activity logs the event again.
        LogTag.ReferTab.TermsShown.log()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
