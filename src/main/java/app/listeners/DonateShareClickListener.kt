/*
 * Share buttons on the donation confirmation screen. Action 0 builds a link share with a quote and
 * shows the Facebook share dialog. That dialog reports back to ShareResultCallback through the
 * activity's callback manager. Any other action opens a tweet intent URL in whatever app handles
 * ACTION_VIEW.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.DonateConfirmationActivity

internal class DonateShareClickListener(val activity: DonateConfirmationActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val content = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://www.company.example"))
                        .setQuote(activity.getString(R.string.donate_quote))
                        .build()
                val shareDialog = ShareDialog(activity)
                shareDialog.registerCallback(activity.callbackManager, ShareResultCallback())
                // The dialog is shown only when link content can be shared; otherwise the click
                // does nothing.
                if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                    shareDialog.show(content)
                }
            }
            else -> {
                val uri = Uri.parse("https://twitter.com/intent/tweet?text=I’ve donated my next month of @examplecompany to support local restaurants \u2764\uD83C\uDF54&url=https://www.company.example&hashtags=COVID19")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }
}
