/*
 * One click listener shared by many screens and widgets: callbackType selects a branch, and
 * ownerKey holds the object that branch casts and acts on, so the two must be created as a
 * matching pair. The branches close or finish the owner, remove a web fragment and show the bottom
 * navigation again, navigate, send feedback e-mail, or pass the click on to a listener. The
 * numbers 7, 12, 14 and 21 have no branch of their own.
 */
package app.focus

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.fragment.CollectNameFragment
import com.velvovex.mealpal.fragment.CouponCollectPhoneNumberFragment
import com.velvovex.mealpal.fragment.CouponPhoneVerificationCodeFragment
import com.velvovex.mealpal.fragment.FitnessClassesDetailsWebFragment
import com.velvovex.mealpal.fragment.FitnessClassesWebFragment
import com.velvovex.mealpal.fragment.PlanAddonsFragment
import com.velvovex.mealpal.fragment.PlanFragment
import com.velvovex.mealpal.fragment.ReusableBinWebFragment
import com.velvovex.mealpal.fragment.SelectCityFragment
import com.velvovex.mealpal.fragment.SuburbReservationsFragment
import com.velvovex.mealpal.fragment.delivery.menudetails.MenuDeliveryDetailsFragment
import com.velvovex.mealpal.manager.AppRatingManager
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.model.states.CollectNameState
import com.velvovex.mealpal.myreservations.MyReservationsFragment
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadFragment
import com.velvovex.mealpal.onboarding.contactsupport.ContactSupportFragment
import com.velvovex.mealpal.onboarding.forceupgrade.UpdateRequiredActivity
import com.velvovex.mealpal.onboarding.highriskcc.HighRiskCCFragment
import com.velvovex.mealpal.onboarding.lowriskcc.LowRiskCCFragment
import com.velvovex.mealpal.onboarding.onhold.OnHoldFragment
import com.velvovex.mealpal.onboarding.updatecc.UpdateCCFragment
import com.velvovex.mealpal.user.wipe.DeleteMyDataActivity
import com.velvovex.mealpal.user.wipe.PrivacySettingsActivity
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.view.ButterflyRoundButton
import com.velvovex.mealpal.view.PreferencesItem

/**
 * ownerKey is typed Any? so one class can serve every owner; each branch casts it with as, which
 * throws ClassCastException on a null or mismatched owner.
 */
class ClickDispatcher(
    val ownerKey: Any?,
    val callbackType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any callbackType without a branch below, negative values included, falls through to
        // the PreferencesItem branch.
        when (callbackType) {
            0 -> { // CollectNameFragment
                val fragment = ownerKey as CollectNameFragment
                val viewModel = fragment.nameViewModel
                val binding = fragment.binding
                val firstName = binding.firstNameInput.text.toString()
                val lastName = binding.lastNameInput.text.toString()
                // The name pair is stored on the identity manager as pending sign-up data and also
                // set as a NameAvailable state, so anything reading that state sees the same two
                // values.
                viewModel.identityManager.pendingSignupPair = Pair(firstName, lastName)
                viewModel.collectNameStateLazy.value.value = CollectNameState.NameAvailable(firstName, lastName)
                // The keyboard is closed through the first-name field's window token, and flag 0
                // requests no special hide options.
                val inputMethodManager = fragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.firstNameInput.windowToken, 0)
            }
            1 -> { // CouponCollectPhoneNumberFragment
                (ownerKey as CouponCollectPhoneNumberFragment).activity?.finish()
            }
            2 -> { // CouponPhoneVerificationCodeFragment
                (ownerKey as CouponPhoneVerificationCodeFragment).activity?.finish()
            }
            3 -> { // FitnessClassesDetailsWebFragment
                val fragment = ownerKey as FitnessClassesDetailsWebFragment
                // This cast requires the fragment to be hosted in ButterflyMainActivity. The
                // bottom navigation is shown again, then the fragment is removed without
                // addToBackStack, so Back cannot restore it.
                val activity = fragment.requireActivity() as ButterflyMainActivity
                (activity).binding.bottomNavView.visibility = View.VISIBLE
                val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
            }
            4 -> { // FitnessClassesWebFragment
                val fragment = ownerKey as FitnessClassesWebFragment
                // Same steps as branch 3, applied to this fragment.
                val activity = fragment.requireActivity() as ButterflyMainActivity
                (activity).binding.bottomNavView.visibility = View.VISIBLE
                val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
            }
            5 -> { // PlanAddonsFragment
                val fragment = ownerKey as PlanAddonsFragment
                // With no listener set, the click does nothing.
                fragment.listener?.close()
            }
            6 -> { // PlanFragment
                EmailManager.sendFeedback((ownerKey as PlanFragment).context)
            }
            8 -> { // ReusableBinWebFragment
                val fragment = ownerKey as ReusableBinWebFragment
                // Same steps as branch 3, applied to this fragment.
                val activity = fragment.requireActivity() as ButterflyMainActivity
                (activity).binding.bottomNavView.visibility = View.VISIBLE
                val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
            }
            9 -> { // SelectCityFragment
                val fragment = ownerKey as SelectCityFragment
                // If the adapter has no selected city, the click returns early and the listener is
                // not called.
                val selectedCity = fragment.adapter.selectedCity ?: return
                fragment.listener.onCitySelected(selectedCity)
            }
            // popBackStack is asynchronous, so the fragment leaves after the current work on the
            // main thread finishes.
            10 -> { // SuburbReservationsFragment
                (ownerKey as SuburbReservationsFragment).parentFragmentManager.popBackStack()
            }
            11 -> { // MenuDeliveryDetailsFragment
                (ownerKey as MenuDeliveryDetailsFragment).applyFilters()
            }
            13 -> { // MyReservationsFragment
                val fragment = ownerKey as MyReservationsFragment
                val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                // The web fragment is added on top of the current content rather than replacing
                // it, and addToBackStack(null) lets Back undo the add; branch 8 is the one that
                // removes a ReusableBinWebFragment.
                transaction.add(R.id.fragment_container_butterfly_mainactivity, ReusableBinWebFragment(), null)
                transaction.addToBackStack(null)
                transaction.commit()
            }
            // Navigation uses the action_login action with no arguments; NavController throws if
            // that action cannot be reached from the current destination.
            15 -> { // CollectLeadFragment
                (ownerKey as CollectLeadFragment).findNavController().navigate(R.id.action_login, null)
            }
            16 -> { // ContactSupportFragment
                val fragment = ownerKey as ContactSupportFragment
                // requireActivity runs before the try block, so a detached fragment throws here
                // and that case is not logged.
                val context = fragment.requireActivity()
                // Any failure while reading the view model or sending the e-mail is caught and
                // logged, and the click then ends with no visible effect.
                try {
                    // creates the view model before the e-mail is sent
                    fragment.viewModel
                    EmailManager.sendFeedback(context)
                } catch (e: Throwable) {
                    CrashlyticsWrapper.logException(Exception(e))
                }
            }
            17 -> { // UpdateRequiredActivity
                // The activity itself is the context handed to openPlayStore.
                AppRatingManager.openPlayStore(ownerKey as UpdateRequiredActivity)
            }
            18 -> { // HighRiskCCFragment
                val fragment = ownerKey as HighRiskCCFragment
                // A detached fragment has no context, so the click returns before the view model
                // is touched.
                val context = fragment.context ?: return
                // fails if the view model has not been set yet
                fragment.viewModel
                EmailManager.sendFeedback(context)
            }
            19 -> { // LowRiskCCFragment
                (ownerKey as LowRiskCCFragment).findNavController().navigate(R.id.action_update_cc, null)
            }
            20 -> { // OnHoldFragment
                val fragment = ownerKey as OnHoldFragment
                val context = fragment.requireContext()
                val viewModel = fragment.viewModel
                // The product type and hold are read at click time, so the started activity gets
                // the view model's current values.
                val productType = viewModel.getActiveProductType()
                val hold = viewModel.hold
                HoldPlanActivity.Companion.start(context, productType, null, hold, true)
            }
            // Returns to the previous navigation destination; the Boolean result of popBackStack
            // is ignored.
            22 -> { // UpdateCCFragment
                (ownerKey as UpdateCCFragment).findNavController().popBackStack()
            }
            23 -> { // DeleteMyDataActivity
                (ownerKey as DeleteMyDataActivity).finish()
            }
            24 -> { // PrivacySettingsActivity
                (ownerKey as PrivacySettingsActivity).finish()
            }
            25 -> { // ButterflyRoundButton
                val button = ownerKey as ButterflyRoundButton
                // The selection flips before the listener runs, so an unselected button is already
                // selected when invoke is called. With a null listener the flip still stands, and
                // the call is only logged.
                button.btnSelected = !button.btnSelected
                val listener = button.listener
                if (listener != null) {
                    listener.invoke(button)
                } else {
                    CrashlyticsWrapper.logException(Exception("listener is null"))
                }
            }
            else -> { // PreferencesItem
                val item = ownerKey as PreferencesItem
                // An item with no bound layout ignores the click. Otherwise the listener gets the
                // opposite of the switch's current state, so a checked switch reports false; this
                // handler does not change the switch.
                val binding = item.binding ?: return
                item.listener?.onPreferenceChanged(item, !binding.switchView.isChecked)
            }
        }
    }
}
