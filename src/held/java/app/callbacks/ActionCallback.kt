package app.callbacks

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.perf.config.RemoteConfigManager
import com.mapbox.bindgen.Expected
import com.mapbox.common.location.LiveTrackingClient
import com.mapbox.common.location.LocationClientStartStopCallback
import com.mapbox.common.location.LocationError
import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.LocationEngineImpl
import com.mapbox.common.location.compat.`LocationEngineImpl$liveTrackingObserver$1`
import com.mapbox.common.movement.GoogleActivityRecognition
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.ChangeReservationActivity
import com.velvovex.mealpal.activity.EditCreditCardActivity
import com.velvovex.mealpal.activity.MealPalActivity
import com.velvovex.mealpal.activity.OrderNumberSuccessActivity
import com.velvovex.mealpal.activity.PlanActivity
import com.velvovex.mealpal.activity.PlanChangeActivity
import com.velvovex.mealpal.activity.WorkspaceSignupActivity
import com.velvovex.mealpal.changereservation.ChangeReservationFragment
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.UserStatus
import com.velvovex.mealpal.filters.FiltersActivity
import com.velvovex.mealpal.fragment.AddMoneyDialog
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.model.states.UpsellState
import com.velvovex.mealpal.viewmodel.UpsellViewModel

/**
 * target is what each kind acts on. Its required type depends on both kind and the interface
 * method called, and a mismatch throws ClassCastException.
 */
class ActionCallback(val target: Any, val kind: Int) : MealPalDialog.OnButtonClickListener,
    Expected.Action<Any?>,
    LocationClientStartStopCallback,
    ComponentFactory<Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener
{
    // The pressed button is never inspected; only kind decides the action.
    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        when (kind) {
            0 -> {
                val activity = target as FragmentActivity
                val intent = Intent(activity, EditCreditCardActivity::class.java)
                // Opens card editing with the wallet and auto-refill options turned off.
                intent.putExtra("show_wallet", false)
                intent.putExtra("enable_auto_refill", false)
                activity.startActivity(intent)
                dialog.dismiss()
            }
            1 -> {
                val activity = target as ButterflyMainActivity
                val user = activity.identityManager.getCurrentUser()
                // Any signed-in user triggers a refresh; only anonymous marketplace users are also
                // sent back to the first tab. With no user, only the dismiss runs.
                if (user != null) {
                    activity.butterflyMainViewModel.refresh()
                }
                if (user != null) {
                    if (user.getStatus() == UserStatus.MARKETPLACE_ANONYMOUS.getStatus()
                    ) {
                        activity.selectFirstTab()
                    }
                }
                dialog.dismiss()
            }
            2 -> {
                val context = target as ChangeReservationActivity
                // The dialog is dismissed before leaving the screen so it is not still showing
                // while its activity closes.
                dialog.dismiss()
                context.onBackPressed()
            }
            3 -> {
                val activity = target as OrderNumberSuccessActivity
                dialog.dismiss()
                activity.finish()
            }
            4 -> {
                val activity = target as PlanActivity
                val viewModel = activity.upsellViewModelLazy.value as UpsellViewModel
                // Subscriptions are disposed before the CANCELLED state is set, so results still
                // in flight are not delivered after the cancellation.
                viewModel.disposables.dispose()
                viewModel.state.j(UpsellState(UpsellState.Code.CANCELLED, null))
                dialog.dismiss()
                activity.finishPlanScreen()
            }
            5 -> {
                val activity = target as PlanChangeActivity
                dialog.dismiss()
                activity.finish()
            }
            6 -> {
                val activity = target as WorkspaceSignupActivity
                dialog.dismiss()
                // Result code 2 tells the caller how the signup screen ended.
                activity.finishWithResult(2)
            }
            7 -> {
                val fragment = target as ChangeReservationFragment
                dialog.dismiss()
                fragment.interactionListener?.onInteractionRequested()
            }
            8 -> {
                val context = target as Context
                // Any exception from the cast or the finish, for example when the context is not a
                // MealPalActivity, is printed and otherwise ignored.
                try {
                    dialog.dismiss()
                    (context as MealPalActivity).finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                FiltersActivity.dropFavoritesAndDismiss(target as FiltersActivity, dialog)
            }
            10 -> {
                val activity = target as AddMoneyDialog

                dialog.dismiss()
                // Walk the presets from the end and select the first one that keeps the balance within 100000
                for (amount in AddMoneyDialog.presetAmounts.asReversed()) {
                    val i = Integer.valueOf(amount)
                    // With balance 99950 and presets 20, 50 and 100, the check skips 100 (100050)
                    // and picks 50, because exactly 100000 passes. If no preset fits, the wheel is
                    // left as it was.
                    if (java.lang.Float.compare(activity.balance + i, 100000f) <= 0) {
                        // indexOf gives the position in the original, unreversed list.
                        activity.populateWheel(AddMoneyDialog.presetAmounts.indexOf(i))
                        break;
                    }
                }
            }
            else -> {
                MyAccountFragment.refreshUserInfo(target as MyAccountFragment)
            }
        }
    }

    override fun run(p0: Any?) {
        when (kind) {
            // Kind 0 passes a live tracking client to the engine. Kind 1 passes a list of updates,
            // and other kinds pass a LocationError.
            0 -> LocationEngineImpl.a((target as LocationEngineImpl), (p0) as LiveTrackingClient)
            1 -> `LocationEngineImpl$liveTrackingObserver$1`.a((target as LocationEngineImpl), (p0) as List<*>)
            else -> `LocationEngineImpl$liveTrackingObserver$1`.b((target as LocationEngineImpl), (p0 as LocationError))
        }
    }

    override fun run(p0: LocationError) {
        LocationEngineImpl.b((target as LocationEngineCallback), p0)
    }

    // Kinds 0 and 1 return the prebuilt target for every request and ignore the container; other
    // kinds build through CrashlyticsRegistrar.
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            0 -> {
                target
            }
            1 -> {
                target
            }
            else -> {
                CrashlyticsRegistrar.a((target as CrashlyticsRegistrar), container)
            }
        }
    }

    // Kind 0 reports to RemoteConfigManager; otherwise target must be a String, passed with the
    // failure to GoogleActivityRecognition.
    override fun onFailure(p0: Exception) {
        when (kind) {
            0 -> {
                RemoteConfigManager.b((target as RemoteConfigManager), p0)
            }
            else -> {
                GoogleActivityRecognition.Companion.a((target as String), p0)
            }
        }
    }

    // Kind 0 expects a Boolean result for RemoteConfigManager; otherwise target must be a String,
    // passed with the result to GoogleActivityRecognition.
    override fun onSuccess(p0: Any?) {
        when (kind) {
            0 -> {
                RemoteConfigManager.a((target as RemoteConfigManager), (p0 as Boolean))
            }
            else -> {
                GoogleActivityRecognition.Companion.b(p0, (target as String))
            }
        }
    }
}
