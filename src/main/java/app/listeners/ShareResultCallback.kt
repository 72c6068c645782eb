package app.listeners

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import timber.log.Timber

/**
 * Receives the outcome of the Facebook share started from the donate confirmation screen. The
 * screen does not change with the outcome; a failed share is only logged.
 */
internal class ShareResultCallback : FacebookCallback<Sharer.Result> {

    override fun onSuccess(result: Sharer.Result) {
        Timber.d("Donation shared on Facebook")
    }

    override fun onCancel() {
        Timber.d("Facebook share cancelled")
    }

    override fun onError(error: FacebookException) {
        Timber.e(error, "Facebook share failed")
    }
}
