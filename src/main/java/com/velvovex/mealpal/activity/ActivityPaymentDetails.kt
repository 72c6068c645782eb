/*
 * Shows a web page where the user renews a subscription and reports the outcome to a suspended
 * caller. show stores a callback in the companion, starts the activity and suspends. The web
 * client's result flow then either finishes the activity or shows an error. finish hands the
 * success flag to the callback before clearing it, which resumes the caller once.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityPaymentsBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.payments.UserWalletWebClient
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.WebViewUtils
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.collectSafety
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.onEach

class ActivityPaymentDetails : FragmentActivity() {
  private var binding: ActivityPaymentsBinding? = null
  /**
   * It stays false unless the web client reports true, so any other way of finishing reports
   * failure to the caller.
   */
  private var paymentSucceeded = false

  override fun finish() {
    onFinishCallback?.invoke(this.paymentSucceeded)
    // It is cleared after use so that a second finish cannot resume the same continuation again,
    // which would throw.
    onFinishCallback = null
    super.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding =
        DataBindingUtil.setContentView<ActivityPaymentsBinding>(this, R.layout.activity_payments)
    this.binding = binding
    binding?.apply {
        setActivity(this@ActivityPaymentDetails)
        setLifecycleOwner(this@ActivityPaymentDetails)
    }
    val webClient = UserWalletWebClient(lifecycleScope)
    webClient.resultFlow.onEach {
      when (it) {
        true -> { paymentSucceeded = true; finish() }
        false -> finish()
        // A null result leaves the activity open and only shows a general error.
        null -> MPApp.appComponent.getErrorHandler()
            .showGeneralError(this@ActivityPaymentDetails)
      }
    }.collectSafety(this)
    val userAgent = IdentityManager
        .formatWithAppVersion(this, binding.webView.settings.userAgentString)
    WebViewUtils.setupWebView(binding.webView, webClient, userAgent)
    // Shares the app session with the payment web page
    CookieManager
        .getInstance().setCookie("https://secure.lunchapp.example/",
            "_mealpal_session=${MPApp.appComponent.getSessionManager().sessionToken}")
    // Without the extra, the lunch product is used, and the value becomes one path segment of the
    // renewal URL.
    val productId = (intent?.getStringExtra(EXTRA_PRODUCT) ?: ProductType.lunch)
    val paymentsUrl = "https://secure.lunchapp.example/subscriptions/$productId/renewals/new"
    // The page is loaded after the session cookie is set, so the first request already carries it.
    binding.webView.loadUrl(paymentsUrl)
    webClient.pageFinishedState.onEach {
      // The progress bar shows while the page has not finished loading.
      binding.progressBar.applyVisibility(!it, false)
    }.collectSafety(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    this.binding?.webView?.stopLoading()
  }

  companion object {
    private const val EXTRA_PRODUCT = "PRODUCT"
    /**
     * It is held in the companion because it is set before the activity exists, and a later show
     * call replaces it.
     */
    private var onFinishCallback: ((Boolean) -> Unit)? = null

    suspend fun show(activity: FragmentActivity, product: ProductType) =
        suspendCoroutine<Boolean> { continuation ->
          onFinishCallback = { success -> continuation.resume(success) }
          activity.startActivity(
            Intent(
              activity, ActivityPaymentDetails::class.java
            ).apply {
                putExtra(EXTRA_PRODUCT, product.name)
            }
          )
        }
  }
}
