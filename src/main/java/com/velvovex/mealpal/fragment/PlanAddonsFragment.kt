/*
 * Shows the add-on plans for one product type in a list and lets the user add one of them.
 * onCreate restores the product type and city id, and onCreateView wires the list, starts
 * collecting the plan view model's add-on state and events for the view's lifetime, and then
 * requests add-ons for that single type. Picking a plan opens a confirmation dialog. The callback
 * methods then turn progress, success, error or a missing payment card into dialogs and calls on
 * the host's InteractionListener. The header text comes from upsell info that is read back from
 * shared preferences.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.focus.PlanAddonsDialogListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.PlansAdapter
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.api.response.AddonPlanResponse
import com.velvovex.mealpal.databinding.FragmentPlanAddonsBinding
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.getProductColor
import com.velvovex.mealpal.utils.getSerializableCompat
import com.velvovex.mealpal.viewmodel.PlanViewModel
import com.velvovex.mealpal.viewmodel.UpsellViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class PlanAddonsFragment() : MealPalFragment(), PlansAdapter.InteractionListener {

    lateinit var binding: FragmentPlanAddonsBinding
    /**
     * This stays null until onCreateView creates the adapter, and the add-on collector is set up
     * before that, so every use goes through a null-safe access.
     */
    private var adapter: PlansAdapter? = null

    /**
     * Implemented by the host, which owns the progress indicator, closing the screen and reacting
     * to an added plan.
     */
    interface InteractionListener {
        fun showProgress()
        fun hideProgress()
        fun close()
        fun onPlanAdded(productType: ProductType)
    }

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity; the viewModel property below delegates to the same lazy value.
     */
    val upsellViewModel = viewModels<UpsellViewModel>(
        ownerProducer = { requireActivity() }
    )
    private val viewModel: UpsellViewModel by upsellViewModel
    /**
     * Scoped to this fragment, so its add-on state and events belong only to this screen.
     */
    private val planViewModel: PlanViewModel by viewModels()

    var listener: InteractionListener? = null
    var productType: ProductType = ProductType.lunch
    /**
     * Stays empty when neither saved state nor arguments carry a city id, and is passed as is to
     * fetchPlanAddons.
     */
    var cityId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments, so after recreation the values written by
        // onSaveInstanceState are used; if both are null, the defaults above remain.
        val args: Bundle? = (savedInstanceState ?: arguments)
        args?.let {
            productType = (it.getSerializableCompat("product.type") as ProductType?) ?: ProductType.lunch
            cityId = it.getString("city.id") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlanAddonsBinding.inflate(inflater, container, false)
        val view = binding.root

        // Only lunch picks lunchAddons; every other type, dinner included, reads dinnerAddons.
        val planAddons = if (productType == ProductType.lunch) {
            planViewModel.lunchAddons
        } else {
            planViewModel.dinnerAddons
        }
        // Null states are skipped; each real state rebinds the header, logs the view, replaces the
        // adapter's plans and clears its loading flag.
        planAddons
            .filterNotNull()
            .onEach { planState ->
                bindUpsellHeader()

                // Log View Upsell
                val planIds = planState.plans.mapNotNull { plan -> plan.id }
                LogTag.Upsell.View(productType, planIds).log()

                adapter?.let {
                    it.plans = planState.plans
                    it.loading = false
                    it.notifyDataSetChanged()
                }
            }
            .collectSafety(viewLifecycleOwner)

        planViewModel.events
            .onEach(::processEvent)
            .collectSafety(viewLifecycleOwner)

        // Binds the header at once, so saved upsell text shows before any add-ons arrive.
        bindUpsellHeader()

        val user = MPApp.instance.identityManager.currentUser
        val city = user?.city
        binding.addonsList.layoutManager = LinearLayoutManager(context)
        binding.addonsList.setHasFixedSize(true)
        binding.addonsList.isNestedScrollingEnabled = false
        // The adapter gets the activity-scoped upsell view model, and setting its listener to this
        // routes its callbacks to the overrides below.
        adapter = PlansAdapter(this, user, viewModel, productType, city).also {
            it.listener = this
        }
        binding.addonsList.adapter = adapter
        binding.closeButton.setOnClickListener { listener?.close() }

        // The loading state lasts until the first non-null add-on state sets it back to false.
        adapter?.apply {
            loading = true
            notifyDataSetChanged()
        }

        // Runs each time the view is created, asking only for the current product type.
        planViewModel.fetchPlanAddons(
            cityId = cityId,
            productTypes = setOf(productType)
        )
        return view
    }

    private fun processEvent(event: PlanViewModel.Event) {
        when (event) {
            is PlanViewModel.Event.ShowError -> {
                errorHandler.showThrowableSnackbar(view, event.throwable)
            }
            is PlanViewModel.Event.ShowReactivateDialog -> {
                // no-op
            }
        }
    }

    private fun bindUpsellHeader() {
        val sharedPrefsManager = MPApp.instance.sharedPrefsManager
        val upsellInfo = sharedPrefsManager.recoverUpsell()
        // Without saved upsell info the header views keep whatever text they already had.
        if (upsellInfo == null) {
            Timber.d("There is no upsell information for the current user")
            return
        }

        binding.infoMsgView.text = upsellInfo.title
        binding.pickupMsgView.text = upsellInfo.subtitle
        binding.titleView.text = upsellInfo.disclaimer
        binding.divider.setBackgroundColor(
            ContextCompat.getColor(requireContext(), productType.getProductColor())
        )
    }

    // region Callbacks
    override fun onPlanSelected(plan: AddonPlanResponse) {
        // Log Click Upsell
        LogTag.Upsell.ClickAddPlan(productType, plan.id).log()

        val ctx = requireContext()

        val description = plan.planBoxTitle
        // The dialog has no icon; its left button only dismisses it and adds nothing.
        val dialog = MealPalDialog.create(
            null,
            ctx.getString(R.string.add_plan),
            ctx.getString(R.string.add_the_plan, description),
            MealPalDialog.Button(
                MealPalDialog.ButtonType.FILLED,
                MealPalDialog.ButtonPosition.RIGHT,
                ctx.getString(R.string.yes),
                // The listener performs the add through the shared upsell state, which the
                // adapter reports back through onSuccess, onError or onPaymentCardRequired.
                PlanAddonsDialogListener(this, plan)
            ),
            MealPalDialog.Button(
                MealPalDialog.ButtonType.OUTLINE,
                MealPalDialog.ButtonPosition.LEFT,
                ctx.getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
        )
        dialog.show(parentFragmentManager, "MealPalDialog")
    }

    override fun onLoading() {
        listener?.showProgress()
    }

    override fun onCancelled() {
        listener?.hideProgress()
    }

    /**
     * The parameter shadows the productType field, so the type reported by the caller drives the
     * log and dialog text.
     */
    override fun onSuccess(productType: ProductType) {
        listener?.hideProgress()

        // Log View Confirmation
        LogTag.UpsellConfirmation.View(productType).log()

        // The fragment must still be attached here, since context!! throws when it is not.
        val ctx = context!!
        MealPalDialog.create(
            R.drawable.ic_check_circle_bg_red,
            ctx.getString(
                when (productType) {
                    ProductType.lunch -> R.string.lunch_plan_added
                    ProductType.dinner -> R.string.dinner_plan_added
                    else -> R.string.empty_string
                }
            ),
            "",
            MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                ctx.getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
                // The host learns of the added plan only after the user taps OK, not when success
                // first arrives.
                listener?.onPlanAdded(productType)
            },
            null
        ).show(parentFragmentManager, "MealPalDialog")
    }

    override fun onError(error: ApiError) {
        listener?.hideProgress()
        // Progress is hidden before the error dialog appears, and that dialog's button only
        // dismisses it.
        errorHandler.showError(requireActivity(), error.cause) { dialog, _ -> dialog.dismiss() }
    }

    override fun onPaymentCardRequired() {
        val countryCode = MPApp.instance.userCountry
        val ctx = requireContext()
        // The support address is chosen from the user's country and placed into the message.
        val dialog = MealPalDialog.create(
            R.drawable.ic_wait_a_melon,
            ctx.getString(R.string.wait_a_melon),
            ctx.getString(
                R.string.no_cc_on_file,
                Localization.getSupportEmail(countryCode)
            ),
            MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                ctx.getString(R.string.ok)
            ) { dialog, _ -> dialog.dismiss() },
            null
        )
        dialog.show(parentFragmentManager, "MealPalDialog")
    }

    override fun onResume() {
        super.onResume()

        val activity = this.activity
        activity?.setTitle(
            when (productType) {
                ProductType.lunch -> getString(R.string.lunch_plans)
                ProductType.dinner -> getString(R.string.dinner_plans)
            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or a recreated fragment falls back to
        // lunch and an empty city id.
        outState.putSerializable("product.type", productType)
        outState.putString("city.id", cityId)
    }
    // endregion

    companion object {
        const val unset = 0
    }
}
