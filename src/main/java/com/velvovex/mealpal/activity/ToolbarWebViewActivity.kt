/*
 * Opens web pages in a screen with a toolbar. The companion picks a privacy policy or terms page
 * from the current user's city country code. startWebView then puts the title and the url, passed
 * through MPApp.webUrl, into an intent for this activity. onCreate reads both extras back, sets
 * the toolbar title and loads the url in a WebView with JavaScript on.
 */
package com.velvovex.mealpal.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import java.util.Locale

class ToolbarWebViewActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_RESULT = 0

        fun openPrivacyPolicy(activity: Activity) {
            // The code is lowercased with Locale.ROOT so matching does not depend on the device
            // locale; for example "GBR" becomes "gbr" and matches. A missing user, city or code,
            // or any unlisted code, gets the default page.
            val url = when(MPApp.currentUser()?.city?.countryCode?.toLowerCase(Locale.ROOT)) {
                "aus" -> "https://website.example/au/privacy-policy/"
                "can" -> "https://website.example/ca/privacy-policy/"
                "gbr" -> "https://website.example/uk/privacy-policy/"
                "fra" -> "https://website.example/fr/privacy-policy/"
                "nzl" -> "https://website.example/nz/privacy-policy/"
                "sgp" -> "https://website.example/sg/privacy-policy/"
                else -> "https://website.example/privacy-policy/"
            }
            startWebView(
                activity,
                activity.getString(R.string.privacy_policy),
                url
            )
        }

        fun openTermsAndConditions(activity: Activity, covid19ClauseEnabled: Boolean) {
            // Uses the same country mapping as the privacy policy; when covid19ClauseEnabled is
            // true, "#covid19" is added as a URL fragment, otherwise nothing is added.
            val url = when(MPApp.currentUser()?.city?.countryCode?.toLowerCase(Locale.ROOT)) {
                "aus" -> "https://website.example/au/terms-and-conditions/"
                "can" -> "https://website.example/ca/terms-and-conditions/"
                "gbr" -> "https://website.example/uk/terms-and-conditions/"
                "fra" -> "https://website.example/fr/terms-and-conditions/"
                "nzl" -> "https://website.example/nz/terms-and-conditions/"
                "sgp" -> "https://website.example/sg/terms-and-conditions/"
                else -> "https://website.example/terms-and-conditions/"
            }.plus(
                if (covid19ClauseEnabled) {
                    "#covid19"
                } else {
                    ""
                }
            )
            startWebView(
                activity,
                activity.getString(R.string.terms_of_use),
                url
            )
        }

        internal fun startWebView(activity: Activity, title: String, url: String) {
            val newIntent = android.content.Intent(activity, ToolbarWebViewActivity::class.java)
            newIntent.putExtra("title", title)
            // Only the value returned by MPApp.webUrl is sent, so onCreate loads that rather than
            // the url built above.
            newIntent.putExtra("url", MPApp.webUrl(url))
            activity.startActivity(newIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val menu = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        setContentView(R.layout.activity_faq)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.title = menu
        val webview = findViewById<WebView>(R.id.webview)
        // JavaScript is enabled for every page this screen loads.
        webview.settings.javaScriptEnabled = true

        // With no url extra the screen still opens, with an empty WebView.
        if (url != null) {
            webview.loadUrl(url)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button finishes the activity, but the call still falls through to super, whose
        // return value is what gets reported.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
