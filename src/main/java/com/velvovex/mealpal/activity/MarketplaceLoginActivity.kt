/*
 * Runs the marketplace sign-in flow: it opens with an email collection screen, then follows the
 * login state published by MarketplaceLoginViewModel. While in progress, a loading overlay is
 * shown. A known email opens the login fragment and a new email opens the account-creation
 * fragment, each with that email in its arguments. An error only hides the overlay and leaves the
 * current screen in place. Each terminal state finishes the activity with its own result code, so
 * the caller can tell the sign-in outcomes and user dismissal apart.
 */
package com.velvovex.mealpal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.CollectEmailFragment
import com.velvovex.mealpal.fragment.MarketplaceCreateAccountFragment
import com.velvovex.mealpal.fragment.MarketplaceLoginFragment
import com.velvovex.mealpal.model.states.MarketplaceLoginState
import com.velvovex.mealpal.viewmodel.MarketplaceLoginViewModel

class MarketplaceLoginActivity : MealPalActivity() {

    override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_marketplace_login)

        // The view model is scoped to this activity, and states are observed with the activity as
        // lifecycle owner, so updates arrive only while it is started.
        val viewModel = ViewModelProvider(this)[MarketplaceLoginViewModel::class.java]
        viewModel.getLoginState().observe(this) { state ->
            when (state) {
                is MarketplaceLoginState.InProgress -> setLoadingVisible(true)
                is MarketplaceLoginState.ExistingEmail -> {
                    setLoadingVisible(false)
                    val fragment = MarketplaceLoginFragment()
                    val bundle = Bundle()
                    // The email carried by the state is passed as the email argument to the login
                    // screen.
                    bundle.putString("email", state.email)
                    fragment.arguments = bundle

                    showFragmentWithTag(
                        fragment, true, false,
                        MarketplaceLoginFragment::class.simpleName
                    )

                }
                is MarketplaceLoginState.NewEmail -> {
                    setLoadingVisible(false)
                    val fragment = MarketplaceCreateAccountFragment()
                    val bundle = Bundle()
                    bundle.putString("email", state.email)
                    fragment.arguments = bundle

                    showFragmentWithTag(
                        fragment, true, false,
                        MarketplaceLoginFragment::class.simpleName
                    )

                }
                is MarketplaceLoginState.MarketplaceUserLoginSuccess ->
                    finishWithResult(RESULT_MARKETPLACE_LOGIN_SUCCESS)
                is MarketplaceLoginState.SubscriberUserLoginSuccess ->
                    finishWithResult(RESULT_SUBSCRIBER_LOGIN_SUCCESS)
                is MarketplaceLoginState.SubscriberWithIncompleteProfile ->
                    finishWithResult(RESULT_SUBSCRIBER_PROFILE_INCOMPLETE)
                is MarketplaceLoginState.SubscriberOnHold ->
                    finishWithResult(RESULT_SUBSCRIBER_ON_HOLD)
                is MarketplaceLoginState.DismissedByUser ->
                    finishWithResult(Activity.RESULT_FIRST_USER)
                is MarketplaceLoginState.Error -> setLoadingVisible(false)
            }
        }

        // The first screen is added after the observer is registered, so any state emitted from it
        // reaches the handler above.
        showFragmentWithTag(
            CollectEmailFragment(), true, false,
            CollectEmailFragment::class.simpleName
        )
    }

    private fun setLoadingVisible(visible: Boolean) {
        // Looks up the overlay on each call rather than caching it.
        findViewById<View>(R.id.fl_loading_container).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun finishWithResult(result: Int) {
        // An empty Intent is attached, so the caller learns the outcome from the result code
        // alone.
        setResult(result, Intent())
        finish()
    }

    // Result codes handed back to the caller of this activity
    private companion object {
        /**
         * RESULT_FIRST_USER is 1, so these codes run from 2 to 5 and stay distinct from RESULT_OK,
         * RESULT_CANCELED and the plain RESULT_FIRST_USER sent when the user dismisses the flow.
         */
        const val RESULT_MARKETPLACE_LOGIN_SUCCESS = Activity.RESULT_FIRST_USER + 1
        const val RESULT_SUBSCRIBER_LOGIN_SUCCESS = Activity.RESULT_FIRST_USER + 2
        const val RESULT_SUBSCRIBER_ON_HOLD = Activity.RESULT_FIRST_USER + 3
        const val RESULT_SUBSCRIBER_PROFILE_INCOMPLETE = Activity.RESULT_FIRST_USER + 4
    }
}
