/*
 * Presents one notification or email preference as a labelled switch, identified by a
 * PreferenceName read from a required XML attribute. Taps leave the switch alone and report the
 * requested state to the listener. The owner then calls setChecked once the change is saved, using
 * setLoadingProgressVisibility and setEnabled while it is pending. Kitchen-opens reminders get a
 * label built from the opening time in the planner cache for the user's city and selected product.
 * Other preferences use the enum's label resource.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ViewPreferencesItemBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.TimeConfiguration

class PreferencesItem : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs, DEFAULT_FLAGS) {
        val inflater = LayoutInflater.from(context)

        val itemBinding = ViewPreferencesItemBinding.inflate(inflater, this, true)
        binding = itemBinding
        // Reports the state a tap asks for, the switch's opposite, and does not toggle it: the
        // switch shows the saved value once the update succeeds.
        itemBinding.root.setOnClickListener {
            listener?.onPreferenceChanged(this, binding?.switchView?.isChecked != true)
        }

        // Inflation from XML supplies attrs, but constructing the view from code with null attrs
        // throws.
        val typedArray = if (null != attrs) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.PreferencesItem,
                0,  // no default style
                0  // no default style resource
            )
        } else {
            throw IllegalArgumentException("attrs cannot be null")
        }

        try {
            // The attribute's int is matched against preferenceId by a linear scan. A value with
            // no match leaves preferenceName null, and the label then keeps the layout's own text.
            if (typedArray.hasValue(0)) {
                val prefId = typedArray.getInt(0, 0)
                for (pref in PreferenceName.values()) {
                    if (pref.preferenceId == prefId) {
                        preferenceName = pref
                        break
                    }
                }
            }
        } finally {
            typedArray.recycle()
        }

        preferenceName?.let { preference ->
            when (preference) {
                // The email and push variants of the kitchen-opens reminder both get the
                // time-filled label.
                PreferenceName.SEND_REMINDER_WHEN_KITCHEN_OPENS,
                    PreferenceName.WHEN_KITCHEN_OPENS_PUSH -> {

                        val product = MPApp.app.filterManager.filterFlow.value.selectedProduct
                        val user = a_2.i()

                        // Without a user or a city, the label keeps the text from the inflated
                        // layout.
                        if (null != user) {
                            val city = user.city

                            if (null != city) {
                                val plannerManager =
                                    MPApp.app.plannerManager
                                val cityCode = city.cityCode

                                var configuration: TimeConfiguration? = null
                                if (cityCode != null) {
                                    val cache = plannerManager.cache
                                    // Falls back to the "default" entry when the city has no own configuration
                                    val productCityCfg = cache.kitchenTimeConfigs.value?.get(cityCode)
                                        ?: cache.kitchenTimeConfigs.value?.get("default")

                                    if (productCityCfg != null) {
                                        // The selected lunch or dinner product decides which time
                                        // configuration supplies the opening time.
                                        configuration = when (product) {
                                            ProductType.lunch -> productCityCfg.lunch
                                            ProductType.dinner -> productCityCfg.dinner
                                        }
                                    }
                                }

                                // When no configuration is found, the time argument is an empty
                                // string, so the reminder text appears without a time.
                                itemBinding.labelText.setText(
                                    context.getString(
                                        R.string.my_account_kitchen_opens_reminder,
                                        configuration?.openTime ?: ""
                                    )
                                )
                            }
                        }
                    }
                else -> {
                    itemBinding.labelText.setText(preference.label)
                }
            }
        }
    }
    /**
     * Though declared after the constructor, this null initializer runs before the constructor
     * body, so the binding assigned there is kept.
     */
    var binding: ViewPreferencesItemBinding? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var listener: InteractionListener? = null

    fun setLoadingProgressVisibility(visible: Boolean) {
        binding?.progressContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The same ordering applies: it is set to null before the constructor body, which may then
     * fill it from the attribute.
     */
    private var preferenceName: PreferenceName? = null

    fun getName(): PreferenceName? {

        return preferenceName
    }

    fun setChecked(isChecked: Boolean) {

        binding?.switchView?.isChecked =isChecked
    }

    /**
     * Keeps the switch's enabled state in step with the item, so disabling the item also disables
     * its switch.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding?.switchView?.isEnabled = enabled
    }

    /**
     * preferenceId matches the int given in the PreferencesItem XML attribute. Ids 1 and 4 share a
     * label resource, as do ids 2 and 5.
     */
    enum class PreferenceName(
        val preferenceId: Int,
        val label: Int
    ) {
        COWORKER_SOCIAL_SHARING(0, R.string.my_account_notify_coworkers),
        SEND_REMINDER_WHEN_KITCHEN_OPENS(1, R.string.my_account_kitchen_opens_reminder),
        SEND_REMINDER_IF_NOT_ORDERED(2, R.string.my_account_kitchen_closing_reminder),
        RECEIPT_EMAILS(3, R.string.receipt_emails),
        WHEN_KITCHEN_OPENS_PUSH(4, R.string.my_account_kitchen_opens_reminder),
        BEFORE_KITCHEN_CLOSES_PUSH(5, R.string.my_account_kitchen_closing_reminder),
        COWORKER_MEAL_RECOMMENDATIONS_PUSH(6, R.string.suggest_meals_my_coworkers_have_reserved);
    }

    interface InteractionListener {
        fun onPreferenceChanged(preferencesItem: PreferencesItem, isEnabled: Boolean)
    }
}
