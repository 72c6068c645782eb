/*
 * Asks whether the user enjoys the app through a suspending dialog and branches on the tap. A yes
 * opens the store listing. A no shows a second dialog that can send feedback by email. Closing
 * without choosing logs a dismissal. While the first dialog is waiting, the app tracker's tracked
 * screen is set to this manager.
 */
package com.velvovex.mealpal.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.AppTracker
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.log.AppLogManager
import com.velvovex.mealpal.log.api.LogTag

class AppRatingManager {
    suspend fun requestAppRating(activity: ButterflyMainActivity) {
        val tracker = AppTracker.getInstance()
        tracker.trackedScreen = this
        LogTag.Rating.View.log()
        val tap = CommonDialogV2.show(
            activity = activity,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_heart),
            title = activity.getString(R.string.are_you_enjoying_mealpal),
            topButton = CommonDialogV2.Button(
                CommonDialogV2.ButtonType.TransparentBold,
                R.string.yes_i_love_it
            ),
            bottomButton = CommonDialogV2.Button(
                CommonDialogV2.ButtonType.Transparent,
                R.string.no_not_realy
            ),
            cancelable = true,
            style = CommonDialogV2.Style.Old
        )
        // Cleared as soon as the first dialog returns, before any follow-up dialog or store
        // launch, so the second dialog is not tracked as this screen.
        tracker.trackedScreen = null
        when (tap) {
            // Close and None both count as a dismissal and are logged with the swipe-to-close tag.
            CommonDialogV2.Tap.Close, CommonDialogV2.Tap.None -> {
                AppLogManager.instance.logRateApp(AppLogManager.State.Dismissed)
                LogTag.Rating.SwipeToClose.log()
            }

            // A no is also logged as Dismissed before the feedback dialog is shown and awaited.
            CommonDialogV2.Tap.ButtonBottom -> {
                LogTag.Rating.ClickNo.log()
                AppLogManager.instance.logRateApp(AppLogManager.State.Dismissed)
                when (CommonDialogV2.show(
                    activity = activity,
                    icon = ContextCompat.getDrawable(activity, R.drawable.ic_feedback_icon),
                    title = activity.getString(R.string.Give_feedback),
                    subtitle = activity.getString(R.string.send_feedback_message),
                    topButton = CommonDialogV2.Button(
                        CommonDialogV2.ButtonType.Red,
                        R.string.send_feedback
                    ),
                    cancelable = true
                )) {
                    CommonDialogV2.Tap.ButtonTop -> {
                        EmailManager.sendFeedback(activity)
                    }

                    // Every tap other than the top button ends without sending feedback and is
                    // logged as a swipe close.
                    CommonDialogV2.Tap.Close, CommonDialogV2.Tap.None, CommonDialogV2.Tap.Description, CommonDialogV2.Tap.ButtonBottom -> {
                        LogTag.Rating.SwipeToClose.log()
                    }

                    else -> {}
                }
            }

            CommonDialogV2.Tap.ButtonTop -> {
                LogTag.Rating.ClickYes.log()
                AppLogManager.instance.logRateApp(AppLogManager.State.FulFilled)
                openPlayStore(activity)
            }

            else -> {}
        }
    }


    companion object {
        /**
         * Tries the market URI first so the store app handles it. If starting that activity
         * throws, for example when no app can handle the URI, it opens the same listing over HTTPS
         * instead.
         */
        fun openPlayStore(activity: Activity) {
            try {
                val uri = Uri.parse("market://details?id=com.velvovex.mealpal")
                val marketIntent = Intent(Intent.ACTION_VIEW, uri)
                marketIntent.putExtra(Intent.EXTRA_TEXT, "Select...")
                // Starts the store in its own document task that is not kept in the back stack
                // once left.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                activity.startActivity(marketIntent)
            } catch (e: Exception) {
                // The web fallback carries no task flags, so it opens in the usual way.
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.velvovex.mealpal")
                val webIntent = Intent(Intent.ACTION_VIEW, uri)
                webIntent.putExtra(Intent.EXTRA_TEXT, "Select...")
                activity.startActivity(webIntent)
            }
        }
    }
}
