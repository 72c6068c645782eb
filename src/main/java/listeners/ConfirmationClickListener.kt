package listeners

import android.app.Activity
import android.view.View

/**
 * Click listener of the reusable-package thanks screen (kind 15): the submit button closes the
 * screen; the redeem request it started runs on its own.
 */
class ConfirmationClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
