/*
 * Routes taps on the help screen by the action code fixed at construction: 0 opens a
 * country-specific FAQ page in a toolbar web view, 1 sends feedback by email, 2 opens privacy
 * settings, and any other value opens GMGDetailsActivity.
 */
package app.focus

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ToolbarWebViewActivity
import com.velvovex.mealpal.fragment.HelpFragment
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.user.wipe.GMGDetailsActivity
import com.velvovex.mealpal.user.wipe.PrivacySettingsActivity
import java.util.Locale

class HelpClickListener(val fragment: HelpFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                val activity = fragment.requireActivity()
                val user = com.mapbox.maps.plugin.annotation.generated.a_2.i()
                // The code is lowercased with the root locale so matching does not depend on the
                // device language; a missing user, city or code yields null and picks the general
                // page, as does any unlisted code such as "usa".
                val countryCode = user?.city?.countryCode
                // FAQ page for the user's country, falling back to the general one
                val url = when (countryCode?.lowercase(Locale.ROOT)) {
                    "aus" -> "https://www.lunchclub.example/au/faq/"
                    "can" -> "https://www.lunchclub.example/ca/faq/"
                    "fra" -> "https://www.lunchclub.example/fr/faq/"
                    "gbr" -> "https://www.lunchclub.example/uk/faq/"
                    "nzl" -> "https://www.lunchclub.example/nz/faq/"
                    "sgp" -> "https://www.lunchclub.example/sg/faq/"
                    else -> "https://www.lunchclub.example/faq/"
                }
                val title = activity.getString(R.string.faqs)
                ToolbarWebViewActivity.startWebView(activity, title, url)
            }
            // Uses the nullable fragment.context rather than requireContext, so this branch raises
            // no exception here when the fragment is detached.
            1 -> EmailManager.sendFeedback(fragment.context)
            2 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, PrivacySettingsActivity::class.java))
            }
            else -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, GMGDetailsActivity::class.java))
            }
        }
    }
}
