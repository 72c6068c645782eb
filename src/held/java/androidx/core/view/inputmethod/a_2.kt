/*
 * Routes callbacks from many unrelated libraries through one class: input-method content commits,
 * Firebase and data-transport tasks, LiveData observers, map snapshots, Rx functions and activity
 * results. Each method casts the stored target, at call time, to the type that callback needs. No
 * state is shared between callbacks beyond the two constructor values, and no call order is
 * required. A target of the wrong type is not caught when the object is built; the cast throws
 * ClassCastException on the first callback that uses it. In execute, onChanged and then(Task), any
 * kind value not listed falls to the else branch, which picks the default target type.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.addisonelliott.segmentedbutton.SegmentedButton
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.mapbox.bindgen.Expected
import com.mapbox.maps.MapSnapshotInterface
import com.mapbox.maps.SnapshotCompleteCallback
import com.mapbox.maps.Snapshotter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.PlansAdapter
import com.velvovex.mealpal.api.PickupStrategy
import com.velvovex.mealpal.api.response.OrderPreviewResponse
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.dialog.TimePickerDialog
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.fragment.PlanFragment
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.model.states.MarketplaceOrderTimePickerState
import com.velvovex.mealpal.model.states.UpsellState
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import app.dialogs.TimePickerButtonListener

import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Function3

import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch

import kotlin.Triple

import timber.log.Timber

/**
 * Forwards each callback to [target]; [kind] selects the behaviour where one callback type serves several targets.
 */
public class a_2(
    public val target: Any,
    public val kind: Int,
) : InputConnectionCompat.OnCommitContentListener, SegmentedButton.OnVisibilityChangedListener,
    SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    SnapshotCompleteCallback,
    NavigationBarView.OnItemSelectedListener,
    Observer<Any?>,
    Function3<Any?, Any?, Any?, Triple<Any?, Any?, Any?>>,
    FlowableOnSubscribe<Any?>, ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener,
    CountryCodePicker.OnCountryChangeListener, OnCompleteListener<Any?> {
    /**
     * Reads the ActivityResult's a field. A value of 0 turns the PlanFragment's loading state on,
     * 2 turns it off, and every other value leaves it unchanged.
     */
    public override fun a(o: Any?) {
        val f: PlanFragment = target as PlanFragment
        val ar: ActivityResult = o as ActivityResult
        when (ar.a) {
            0 -> {
                f.setLoading(true)
            }
            2 -> {
                f.setLoading(false)
            }
        }
    }

    /**
     * Takes content committed by an input method and passes it to the target View as a
     * ContentInfoCompat. On API 25 (N_MR1) and newer with flag bit 0x1 set in i, a call on the
     * wrapped content is tried first. If that call throws, a warning is logged and false is
     * returned, so the IME learns that nothing was inserted. The framework InputContentInfo then
     * goes into the extras under INPUT_CONTENT_INFO.
     */
    public override fun b(inputContentInfoCompat: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean {
        val f = target as View
        var extras: Bundle? = bundle
        if (Build.VERSION_CODES.N_MR1 <= Build.VERSION.SDK_INT) {
            // Example: i = 0x1 gives 0x1 and 0x1 = 1, which is non-zero, so the branch runs. i =
            // 0x2 gives 0 and skips it.
            if (i and INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    inputContentInfoCompat.a.d()
                } catch (e: Exception) {
                    Log.w(TAG, "Can't insert content from IME; requestPermission() failed", e)
                    return false // Cannot insert the content.
                }
                val fwParams: InputContentInfo? = inputContentInfoCompat.a.b() as InputContentInfo?
                extras = if (extras == null) {
                    Bundle()
                } else {
                    Bundle(extras)
                }
                extras.putParcelable(INPUT_CONTENT_INFO, fwParams)
            }
        }
        // The first value read from the wrapped content becomes the clip's description, and the
        // second becomes its only item.
        val clip = ClipData(
            inputContentInfoCompat.a.a(),
            ClipData.Item(inputContentInfoCompat.a.c())
        )
        // 2: content comes from an input method
        val builder = ContentInfoCompat.Builder(clip, 2)
        // The clip, the value from e() and the extras all travel inside the built
        // ContentInfoCompat.
        builder.d(inputContentInfoCompat.a.e())
        builder.b(extras)
        // Returns true only when ViewCompat.N returns null for the built payload. Any non-null
        // return makes this method return false.
        return ViewCompat.N(f, builder.a()) == null
    }

    /**
     * Once the deferred native component becomes available, provider.get() is passed to set on the
     * proxy's b field. If provider.get() does not yield a CrashlyticsNativeComponent, the cast
     * throws.
     */
    public override fun c(provider: Provider<Any?>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        Logger.a.b("Crashlytics native component now available.", null)
        proxy.b.set(provider.get() as CrashlyticsNativeComponent)
    }

    /**
     * Adapts a Kotlin three-argument function to Rx Function3 by invoking the target with t, u and
     * v. A null result passes through as null, and a result that is not a Triple throws
     * ClassCastException.
     */
    public override fun d(t: Any?, u: Any?, v: Any?): Triple<Any?, Any?, Any?>? {
        val f = target as (Any?, Any?, Any?) -> Any?
        return f.invoke(t, u, v) as Triple<Any?, Any?, Any?>?
    }

    /**
     * Kinds 2 and 4 return their store's result. Kind 3 makes one call on the uploader and returns
     * null. Every other kind treats the target as a WorkInitializer and also returns null.
     */
    public override fun execute(): Any? {
        when (kind) {
            2 -> {
                val uu: EventStore = target as EventStore
                return uu.l()
            }
            3 -> {
                val u: Uploader = target as Uploader
                u.i.a()
                return null
            }
            4 -> {
                val m: ClientHealthMetricsStore = target as ClientHealthMetricsStore
                return m.e()
            }
            else -> {
                val initializer: WorkInitializer = target as WorkInitializer
                // Calls c.a once for each TransportContext from b.w(), passing 1 each time. An
                // empty collection makes no calls.
                for (context: TransportContext? in initializer.b.w()) {
                    initializer.c.a(context, 1)
                }
                return null
            }
        }
    }

    /**
     * Kind 12 passes the value to PlansAdapter as an UpsellState. Any other kind renders a
     * MarketplaceOrderTimePickerState on the TimePickerDialog.
     */
    public override fun onChanged(o: Any?) {
        when (kind) {
            12 -> {
                val adapter: PlansAdapter = target as PlansAdapter
                adapter.onUpsellStateChanged(o as UpsellState)
            }
            else -> {
                val f: TimePickerDialog = target as TimePickerDialog
                val state = o as MarketplaceOrderTimePickerState?
                val me: MealPalUser = f.sessionManager.getMealPalUser() ?: return

                // order preview successful
                if (state is MarketplaceOrderTimePickerState.OrderPreviewSuccess) {
                    f.binding.progressView.visibility = View.GONE
                    f.binding.orderDetailsView.visibility = View.VISIBLE
                    val op: OrderPreviewResponse = state.orderPreview
                    // The preview id is stored on the dialog before any payment views change.
                    f.orderId = op.id

                    // display payment source details
                    f.binding.paymentPlaceholderView.setVisibility(View.VISIBLE)
                    f.binding.totalText.setText(op.total_details.display_string)
                    if (op.requires_tax_plus_disclaimer) {
                        f.binding.taxDisclaimerView.setVisibility(View.VISIBLE)
                    } else {
                        f.binding.taxDisclaimerView.setVisibility(View.GONE)
                    }
                    // Payment details are shown only when a type exists and is not "none";
                    // otherwise the placeholder is shown. A type other than "card" or "wallet", or
                    // "card" with no active card, shows the source row but leaves the icon and
                    // text as they were.
                    if (op.payment_source_details != null && op.payment_source_details.type != null && op.payment_source_details.type != "none") {
                        f.binding.paymentSourceView.setVisibility(View.VISIBLE)
                        f.binding.paymentPlaceholderView.setVisibility(View.GONE)
                        if (op.payment_source_details.type == "card" && me.activePaymentCard != null) {
                            f.binding.paymentIcon.setVisibility(View.VISIBLE)
                            f.binding.paymentText.setText(me.activePaymentCard.last4)

                            // get drawable from resources
                            val id: Int = f.getResources().getIdentifier(
                                "ic_" + me.activePaymentCard.brand.lowercase(Locale.getDefault()).replace(" ", ""),
                                "drawable",
                                f.requireActivity().getPackageName()
                            )
                            f.binding.paymentIcon.setImageResource(id)
                        } else if (op.payment_source_details.type == "wallet") {
                            f.binding.paymentIcon.setVisibility(View.GONE)
                            f.binding.paymentText.setText(R.string.mealpal_wallet)
                        }
                    } else {
                        f.binding.paymentSourceView.setVisibility(View.GONE)
                        f.binding.paymentPlaceholderView.setVisibility(View.VISIBLE)
                    }
                } else if (state is MarketplaceOrderTimePickerState.InProgress) {
                    f.binding.progressView.visibility = View.VISIBLE
                    f.binding.orderDetailsView.visibility = View.GONE
                } else if (state is MarketplaceOrderTimePickerState.Error) {
                    f.binding.errorView.setVisibility(View.VISIBLE)
                    f.binding.actionView.setVisibility(View.GONE)
                } else if (state is MarketplaceOrderTimePickerState.OrderCompleted) {
                    // The confirmation dialog gets reject = false, QR_CODE pickup, null for its
                    // last two arguments and a button listener built with 0.
                    val reject = false
                    // Display the reservation confirmation dialog
                    Dialogs.showReservationConfirmation(
                        f.activity, PickupStrategy.QR_CODE, TimePickerButtonListener(f, 0),
                        f.sessionManager.getCurrentRestaurant(), reject, null, null
                    )
                        .show(f.parentFragmentManager, "MealPalDialog")
                } else if (state is MarketplaceOrderTimePickerState.PaymentProcessingError) {
                    // This dialog uses the same "MealPalDialog" tag as the confirmation dialog,
                    // but its button listener is built with 1.
                    Dialogs.showCardError(
                        f.context, TimePickerButtonListener(f, 1)
                    ).show(
                        f.parentFragmentManager,
                        "MealPalDialog"
                    )
                }
            }
        }
    }

    /**
     * On failure, the task's exception is passed to Timber.b.c and the stored token is left
     * unchanged.
     */
    public override fun onComplete(task: Task<Any?>) {
        val usm: SharedPrefsManager = target as SharedPrefsManager
        if (!task.isSuccessful()) {
            val exception: Exception? = task.exception
            Timber.b.c(exception)
        } else {
            // expect the token
            val token: String? = task.getResult() as String?
            Timber.a("Firebase token registration result = %s", token)
            // The token is saved under "push.token" with apply, which writes to disk
            // asynchronously, and then passed to pushTokenState. A null token is stored and passed
            // on as null, while a result that is not a String throws.
            val editor: SharedPreferences.Editor = usm.sharedPreferences.edit()
            editor.putString("push.token", token)
            editor.apply()
            usm.pushTokenState.setValue(token)
        }
    }

    /**
     * Returns an already completed task holding the FetchResponse given as target, so the next
     * step of the chain receives that response.
     */
    @Throws(Exception::class)
    public override fun then(o: Any?): Task<Any?> {
        val response = target as ConfigFetchHandler.FetchResponse
        val container = o as ConfigContainer?
        return Tasks.forResult<Any?>(response)
    }

    /**
     * Kind 7 handles a Crashlytics enqueue result. Any other kind only counts down the target
     * latch, which releases waiting threads once the count reaches zero, and returns null.
     */
    @Throws(Exception::class)
    public override fun then(task: Task<Any?>): Any? {
        when (kind) {
            7 -> {
                val coordinator: SessionReportingCoordinator = target as SessionReportingCoordinator
                // On success the report's file is deleted. True is returned even when the deletion
                // fails; that failure is only logged. An unsuccessful task logs its exception and
                // returns false.
                if (task.isSuccessful()) {
                    val report: CrashlyticsReportWithSessionId = task.getResult() as CrashlyticsReportWithSessionId
                    Logger.a.b("Crashlytics report successfully enqueued to DataTransport: " + report.c(), null)
                    val fileDeleted: File = report.b()
                    if (fileDeleted.delete()) {
                        Logger.a.b("Deleted report file: " + fileDeleted.getPath(), null)
                    } else {
                        Logger.a.e("Crashlytics could not delete report file: " + fileDeleted.getPath(), null)
                    }
                    return true
                }
                Logger.a.e("Crashlytics report could not be enqueued to DataTransport", task.getException())
                return false
            }
            else -> {
                val latch: CountDownLatch = target as CountDownLatch
                latch.countDown()
                return null
            }
        }
    }

    /**
     * Passes the snapshot outcome, which holds either a String or a MapSnapshotInterface, to a
     * static method on Snapshotter together with the target instance.
     */
    public override fun run(expected: Expected<String, MapSnapshotInterface>) {
        Snapshotter.a(target as Snapshotter, expected)
    }

    public companion object {
        /**
         * Tag for the warning logged when the IME content cannot be inserted.
         */
        private const val TAG: String = "InputConnectionCompat"

        /**
         * The Bundle key under which the framework [InputContentInfo] is passed on in the extras.
         */
        private const val INPUT_CONTENT_INFO: String = "androidx.core.view.extra.INPUT_CONTENT_INFO"

        /**
         * Flag asking for temporary read permission on the content Uri before it is inserted.
         */
        private const val INPUT_CONTENT_GRANT_READ_URI_PERMISSION: Int = 0x1
    }

}
