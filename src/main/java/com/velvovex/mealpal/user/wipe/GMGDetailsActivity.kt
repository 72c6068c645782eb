/*
 * Shows a static details screen whose toolbar back button closes it. The link view displays an
 * HTML-rendered description, and tapping it opens the in-app web view with the gmg title and the
 * address from the gmg_links string.
 */
package com.velvovex.mealpal.user.wipe

import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ToolbarWebViewActivity
import com.velvovex.mealpal.databinding.ActivityGmgDetailsActivityBinding
import com.velvovex.mealpal.utils.applyActivityTheme

class GMGDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyActivityTheme()

        val binding = DataBindingUtil.setContentView<ActivityGmgDetailsActivityBinding>(
            this, R.layout.activity_gmg_details_activity
        )
        
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.gmg)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.link.setOnClickListener {
            ToolbarWebViewActivity.startWebView(this, getString(R.string.gmg), getString(R.string.gmg_links))
        }
        // Rendered as styled text; the click listener covers the whole view, not individual links
        // in the HTML.
        binding.link.text = Html.fromHtml(getString(R.string.how_it_works_gmg_description))
        binding.lifecycleOwner = this
    }
}
