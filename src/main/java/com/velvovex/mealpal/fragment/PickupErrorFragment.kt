/*
 * Shows a full-screen pickup failure: an icon, a title, a message and a main button, all given as
 * resource ids, plus an optional pickupAnyway button. onCreateView reads these values from the
 * arguments bundle and picks how to format the message from ErrorType. onSaveInstanceState writes
 * back the same keys that newInstance fills. The host Activity must implement InteractionListener,
 * or onAttach throws. The close button reports through the activity-scoped PickupAttemptViewModel,
 * while the other two buttons pass this fragment to PickupErrorClickListener with codes 1 and 2.
 */
package com.velvovex.mealpal.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.focus.PickupErrorClickListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.PickupAttemptResponse
import com.velvovex.mealpal.databinding.FragmentPickupErrorBinding
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.MPViewModelProvider
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import javax.inject.Inject

class PickupErrorFragment : MealPalFragment() {

    // MARK: Injection
    @Inject lateinit var viewModelProvider: MPViewModelProvider
    @Inject lateinit var featureToggleManager: FeatureToggleManager
    // MARK: Parameters
    private var icon: Int = 0
    /**
     * icon, title, message and cta hold resource ids. Bundle.getInt yields 0 when a key is
     * missing, so each stays 0 unless a bundle supplies it.
     */
    private var title: Int = 0
    private var message: Int = 0
    private var cta: Int = 0
    /**
     * restaurantId, reservationId and errorType are public, unlike the other parameters. The
     * listener receives this fragment, so it can read them.
     */
    var restaurantId: String? = null
    var reservationId: String? = null
    private var restaurantName: String? = null
    private var restaurantAddress: String? = null
    private var orderQuantity: Int = 0
    private var orderPickedUpAt: String? = null
    /**
     * This stays null if no bundle carries "error.type". The when in onCreateView then sets no
     * message, and the pickupAnyway check treats null as a help type.
     */
    var errorType: ErrorType? = null
    private var correctAddress: String? = null
    private var correctRestaurantName: String? = null

    // MARK: Data Binding
    private lateinit var binding: FragmentPickupErrorBinding
    /**
     * This is set only in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    var interactionListener: InteractionListener? = null
    /**
     * This is scoped to the Activity, so the close click writes confirmation state that the
     * Activity and its other fragments can observe.
     */
    lateinit var pickupAttemptViewModel: PickupAttemptViewModel

    enum class ErrorType {
        AlreadyPickedUp,
        NoReservations,
        ForcedSuccess,
        InvalidQrCode,
        NoInternet,
        InvalidTime,
        InvalidPayment;

        companion object{
            /**
             * For these types the pickupAnyway button is hidden even when the feature toggle is
             * on. AlreadyPickedUp, ForcedSuccess and NoInternet can still show it.
             */
            val NON_HELP_FIELDS: Set<ErrorType> = setOf(NoReservations, InvalidQrCode, InvalidTime, InvalidPayment)
        }
    }

    /**
     * error() throws IllegalStateException, so a host that doesn't implement the listener fails at
     * attach time and never reaches onCreateView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            interactionListener = context
        }
        else {
            error("$context must implement PickupErrorFragment.InteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any injected field is read. The featureToggleManager read in
        // onCreateView depends on it.
        appComponent.injectPickupErrorFragment(this)
        // Fails fast when injection did not provide the view model provider
        viewModelProvider
        pickupAttemptViewModel = ViewModelProvider(requireActivity()).get(PickupAttemptViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPickupErrorBinding.inflate(inflater, container, false).apply {
            // Closing sets ExitWithoutConfirmation instead of calling interactionListener, so the
            // close path depends on whoever observes the view model.
            this.pickupErrClose.setOnClickListener { pickupAttemptViewModel._confirmationState.value = PickupAttemptViewModel.ConfirmationState.ExitWithoutConfirmation }

            this.ivShare.setOnClickListener(PickupErrorClickListener(this@PickupErrorFragment, 1))

            // run returns Unit from the assignment block, not null. As a result,
            // savedInstanceState is read only when arguments is null, and newInstance always sets
            // arguments.
            arguments?.run {
                this@PickupErrorFragment.icon = this.getInt("icon")
                this@PickupErrorFragment.title = this.getInt("title")
                this@PickupErrorFragment.message = this.getInt("message")
                this@PickupErrorFragment.cta = this.getInt("cta")
                this@PickupErrorFragment.restaurantId = this.getString("restaurant.id")
                this@PickupErrorFragment.reservationId = this.getString("reservation.id")
                this@PickupErrorFragment.errorType = this.getSerializable("error.type") as ErrorType?
                this@PickupErrorFragment.restaurantName = this.getString("restaurant.name")
                this@PickupErrorFragment.restaurantAddress = this.getString("restaurant.address")
                this@PickupErrorFragment.orderQuantity = this.getInt("order.quantity")
                this@PickupErrorFragment.orderPickedUpAt = this.getString("order.picked.up.at")
                this@PickupErrorFragment.correctAddress = this.getString("correct.address")
                this@PickupErrorFragment.correctRestaurantName = this.getString("correct.restaurant.name")
            } ?: savedInstanceState?.run {
                // This uses the same keys as onSaveInstanceState, so a fragment created without
                // arguments can still restore after recreation.
                this@PickupErrorFragment.icon = this.getInt("icon")
                this@PickupErrorFragment.title = this.getInt("title")
                this@PickupErrorFragment.message = this.getInt("message")
                this@PickupErrorFragment.cta = this.getInt("cta")
                this@PickupErrorFragment.restaurantId = this.getString("restaurant.id")
                this@PickupErrorFragment.reservationId = this.getString("reservation.id")
                this@PickupErrorFragment.errorType = this.getSerializable("error.type") as ErrorType?
                this@PickupErrorFragment.restaurantName = this.getString("restaurant.name")
                this@PickupErrorFragment.restaurantAddress = this.getString("restaurant.address")
                this@PickupErrorFragment.orderQuantity = this.getInt("order.quantity")
                this@PickupErrorFragment.orderPickedUpAt = this.getString("order.picked.up.at")
                this@PickupErrorFragment.correctAddress = this.getString("correct.address")
                this@PickupErrorFragment.correctRestaurantName = this.getString("correct.restaurant.name")
            }

            // cta is applied here first. The InvalidPayment branch below overwrites the button
            // text, so that override must stay after this line.
            this.pickupErrImage.setImageResource(this@PickupErrorFragment.icon)
            this.pickupErrTitle.setText(this@PickupErrorFragment.title)
            this.ivShare.setText(this@PickupErrorFragment.cta)
            // The toggle value is read once, when the view is created. A later config change
            // doesn't show or hide the button until the view is rebuilt. For example, with the
            // toggle on, NoInternet shows the button but InvalidTime hides it.
            if (featureToggleManager.config.value.featurePickUpAnyway && errorType !in ErrorType.NON_HELP_FIELDS) {
                this.pickupAnyway.visibility = View.VISIBLE
                this.pickupAnyway.setOnClickListener(PickupErrorClickListener(this@PickupErrorFragment, 2))
            } else {
                this.pickupAnyway.visibility = View.GONE
            }

            when (errorType) {
                ErrorType.AlreadyPickedUp -> {
                    // The message resource receives four format args in order: the plural meal
                    // count, the country-formatted date, the restaurant name and the formatted
                    // pickup time. For example, with orderQuantity 2, getQuantityString picks the
                    // plural form for 2 and inserts 2.
                    this.pickupErrMsg.text = getString(
                        this@PickupErrorFragment.message,
                        resources.getQuantityString(R.plurals.meal_plurals_pickup_error, orderQuantity, orderQuantity),
                        orderPickedUpAt?.let {
                            PickupAttemptResponse.getPickupDate(it)
                        }?.let {
                            // If date formatting throws, runCatching turns it into null, and the
                            // elvis below puts "" in the message instead of crashing.
                            runCatching {
                                Localization.getDateFormatForCountry(MPApp.app.userCountry).format(it)
                            }.getOrNull()
                        } ?: "",
                        restaurantName,
                        orderPickedUpAt?.let { PickupAttemptResponse.formatPickupDate(it) } ?: ""
                    )
                }
                ErrorType.NoReservations -> {
                    // The message falls back to the generic no-reservations text unless both
                    // correct values are non-empty. The "" defaults from newInstance therefore
                    // take this fallback.
                    if (correctAddress.isNullOrEmpty() || correctRestaurantName.isNullOrEmpty()) {
                        this.pickupErrMsg.text = getString(R.string.no_reservations_message, restaurantName)
                    } else {
                        this.pickupErrMsg.text = getString(this@PickupErrorFragment.message, correctRestaurantName, correctAddress)
                    }
                }
                // These three types use the message resource as is, with no format args.
                ErrorType.InvalidQrCode,
                ErrorType.ForcedSuccess,
                ErrorType.InvalidTime -> {
                    this.pickupErrMsg.setText(this@PickupErrorFragment.message)
                }
                ErrorType.InvalidPayment -> {
                    this.pickupErrMsg.setText(this@PickupErrorFragment.message)
                    // This replaces the cta text that was set earlier with the update-payment
                    // label.
                    this.ivShare.text = getString(R.string.update_payment_details)
                }
                ErrorType.NoInternet -> {
                    // The label changes here, but visibility was already decided by the toggle
                    // check above.
                    this.pickupErrMsg.setText(this@PickupErrorFragment.message)
                    // Offline, the button offers feedback (PickupErrorClickListener). It shows
                    // only while pickup help is enabled.
                    this.pickupAnyway.setText(R.string.contact_support)
                }
                else -> { /* no-op */ }
            }
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps the detached fragment from holding the Activity.
        interactionListener = null
    }

    /**
     * These keys must match the ones read in onCreateView. A renamed key would silently restore 0
     * or null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("icon", icon)
        outState.putInt("title", title)
        outState.putInt("message", message)
        outState.putInt("cta", cta)
        outState.putSerializable("error.type", errorType)
        outState.putString("restaurant.name", restaurantName)
        outState.putString("restaurant.id", restaurantId)
        outState.putString("reservation.id", reservationId)
        outState.putString("restaurant.address", restaurantAddress)
        outState.putInt("order.quantity", orderQuantity)
        outState.putString("order.picked.up.at", orderPickedUpAt)
        outState.putString("correct.address", correctAddress)
        outState.putString("correct.restaurant.name", correctRestaurantName)
        super.onSaveInstanceState(outState)
    }

    /**
     * Listener to hand interactions to the Activity.
     */
    interface InteractionListener {
        /**
         * The main button reports here (PickupErrorClickListener); pickupAnyway picks up anyway.
         */
        fun onActionClicked()
    }

    companion object {
        @JvmStatic
        fun newInstance(
                restaurantId: String?,
                reservationId: String?,
                icon: Int,
                title: Int,
                message: Int,
                cta: Int,
                errorType: ErrorType?,
                restaurantName: String? = "",
                restaurantAddress: String? = "",
                orderQuantity: Int = 0,
                orderPickedUpAt: String? = "",
                correctRestaurantName: String? = "",
                correctAddress: String? = ""
        ): PickupErrorFragment = PickupErrorFragment().apply {
            // Every instance built here has non-null arguments, so onCreateView always reads from
            // them and never from saved state.
            this.arguments = Bundle().apply {
                this.putInt("icon", icon)
                this.putInt("title", title)
                this.putInt("message", message)
                this.putInt("cta", cta)
                // A null restaurantId is stored as an empty string, but a null reservationId stays
                // null.
                this.putString("restaurant.id", restaurantId ?: "")
                this.putString("reservation.id", reservationId)
                this.putString("restaurant.name", restaurantName)
                this.putString("restaurant.address", restaurantAddress)
                this.putInt("order.quantity", orderQuantity)
                this.putString("order.picked.up.at", orderPickedUpAt)
                this.putSerializable("error.type", errorType)
                // These values are stored with putSerializable but read with getString. A String
                // is Serializable, so getString still returns it.
                this.putSerializable("correct.address", correctAddress)
                this.putSerializable("correct.restaurant.name", correctRestaurantName)
            }
        }

        /**
         * This reuses NoInternet, so the message is noConnectivity and, when the toggle is on,
         * pickupAnyway is labelled as contact support. The optional fields keep their "" defaults.
         */
        @JvmStatic
        fun createGeneralError(
                restaurantId: String?,
                reservationId: String?
        ): PickupErrorFragment = newInstance(
            restaurantId,
            reservationId,
            R.drawable.ic_general_error,
            R.string.something_went_wrong,
            R.string.noConnectivity,
            R.string.general_pickup_error_cta,
            ErrorType.NoInternet
        )
    }
}
