/*
 * Presents the donate-a-cycle screen. It reads the ProductType extra, wires three clickable texts
 * to listener objects, renders an HTML body string and follows submitHoldState from the view
 * model. The view model is created through ViewModelProvider and then injected by the app
 * component along with this activity, so it must exist before injection runs. Each state change
 * drives the progress view, an error dialog or a move to DonateConfirmationActivity.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityDonateACycleBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.SubmitHoldState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.viewmodel.DonateCycleViewModel
import javax.inject.Inject
import app.listeners.ClickDispatcher
import app.listeners.DialogErrorHandler
import app.listeners.DonateCycleClickListener

class DonateCycleActivity : AppCompatActivity() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var identityManager: IdentityManager

    internal lateinit var viewModel: DonateCycleViewModel

    private lateinit var binding: ActivityDonateACycleBinding

    internal lateinit var productType: ProductType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[DonateCycleViewModel::class.java]

        with(MPApp.getOrBuildAppComponent()) {
            injectDonateCycleActivity(this@DonateCycleActivity)
            injectDonateCycleViewModel(viewModel)
        }

        // Every state first hides the progress view, and only InProgress turns it back on. The
        // spinner is therefore visible only while a submit is in progress.
        viewModel.submitHoldState.observe(this) { state ->
            binding.progressView.visibility = View.GONE
            when (state) {
                is SubmitHoldState.Error -> {
                    errorHandler.showError(
                        this,
                        state.error,
                        DialogErrorHandler(6)
                    )
                }

                is SubmitHoldState.InProgress -> {
                    binding.progressView.visibility = View.VISIBLE
                }

                is SubmitHoldState.Success -> {
                    val intent = Intent(this, DonateConfirmationActivity::class.java)
                    // With CLEAR_TOP and SINGLE_TOP together, an existing
                    // DonateConfirmationActivity in the task has the activities above it removed
                    // and receives this intent. No second copy is created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }

                else -> {}
            }
        }

        // The caller must put a Serializable ProductType under "product_type". If the extra is
        // missing, the cast of null to a non-null type throws.
        productType = intent.getSerializableExtra("product_type") as ProductType
        binding = DataBindingUtil.setContentView(this, R.layout.activity_donate_a_cycle)
        binding.donateText.setOnClickListener(DonateCycleClickListener(this, 0))
        // The hold and cycle values for this product are fetched from IdentityManager once, when
        // the listener is built here.
        binding.holdOrCancelText.setOnClickListener(
            ClickDispatcher(
                0,
                this,
                identityManager.getHold(productType),
                identityManager.getCycle(productType)
            )
        )
        binding.seeTermsText.setOnClickListener(
            DonateCycleClickListener(
                this,
                1
            )
        )

        val body2 = resources.getText(R.string.consider_donating_your_cycle).toString()
        // The Html.fromHtml overload that takes a mode flag exists only from API 24 (N). Older
        // devices use the single-argument form, which parses like FROM_HTML_MODE_LEGACY.
        binding.bodyText2.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(body2, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(body2)
        }

        // Setup ActionBar
        setSupportActionBar(binding.toolbar)
        // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes this activity. super is still called for every item, including home.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
