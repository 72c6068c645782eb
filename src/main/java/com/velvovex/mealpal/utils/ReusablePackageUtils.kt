package com.velvovex.mealpal.utils

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.Answer
import com.velvovex.mealpal.domain.ProductType
import java.util.Calendar
import java.util.Date

object ReusablePackageUtils {

    var packagingOptions: PackagingOptions = PackagingOptions.REUSABLE

    var pendingMessage: String = ""

    var pendingTitle: String = ""

    var pendingNote: String = ""

    var answers: List<Answer> = emptyList()

    var lastAnswer: Answer? = null

    /** Reusable packaging is on when the lunch product lists its action. */
    val isEnabled: Boolean
        get() = MPApp.app.identityManager.cache.productForType(ProductType.lunch)
            ?.actions?.contains("reusable_packaging_options_enabled") ?: false

    /** Opens the reusable bins page over the main screen; Back pops it. */
    fun showInfo(activity: androidx.fragment.app.FragmentActivity) {
        activity.supportFragmentManager.beginTransaction()
            .add(com.velvovex.mealpal.R.id.fragment_container_butterfly_mainactivity, com.velvovex.mealpal.fragment.ReusableBinWebFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Returns true only when all three hold: the lunch product lists the
     * "reusable_packaging_options_enabled" action, the text matches a reusable option, and any
     * time cutoff has not passed. Null or unknown text maps to SINGLE_USE and gives false.
     */
    fun isReusablePackagingEnabled(text: String?): Boolean {
        val choise = when (text) {
            PackagingOptions.REUSABLE.value -> PackagingOptions.REUSABLE
            PackagingOptions.REUSABLE_DRY_TEST.value -> PackagingOptions.REUSABLE_DRY_TEST
            PackagingOptions.SINGLE_USE_OR_REUSABLE.value -> PackagingOptions.SINGLE_USE_OR_REUSABLE
            PackagingOptions.SINGLE_USE_OR_REUSABLE_DRY_TEST.value -> PackagingOptions.SINGLE_USE_OR_REUSABLE_DRY_TEST
            PackagingOptions.SINGLE_USE_OR_REUSABLE_FLEX.value -> PackagingOptions.SINGLE_USE_OR_REUSABLE_FLEX
            PackagingOptions.REUSABLE_FLEX.value -> PackagingOptions.REUSABLE_FLEX
            else -> PackagingOptions.SINGLE_USE
        }

        val identityManager = MPApp.app.identityManager
        val product = identityManager.cache.productForType(ProductType.lunch)
        val containsFeature = product?.actions?.contains(
            "reusable_packaging_options_enabled"
        ) ?: false
        val choiceEnabled = listOf(
            PackagingOptions.REUSABLE,
            PackagingOptions.REUSABLE_DRY_TEST,
            PackagingOptions.SINGLE_USE_OR_REUSABLE,
            PackagingOptions.SINGLE_USE_OR_REUSABLE_DRY_TEST,
            PackagingOptions.SINGLE_USE_OR_REUSABLE_FLEX,
            PackagingOptions.REUSABLE_FLEX,
        ).contains(choise)

        // The single-use or reusable choice is only available until 10:30 on the selected day
        val isEnabledBeforeTill = if (choise != PackagingOptions.SINGLE_USE_OR_REUSABLE) {
            true
        } else {
            val now = Date()
            val calendar = Calendar.getInstance().apply {
                // The cutoff is 10:30:00 on the selected filter date, not today, in the device
                // time zone. The milliseconds of dateInMills are kept.
                time = Date(MPApp.app.filterManager.filterFlow.value.dateInMills())
                set(Calendar.HOUR_OF_DAY, 10)
                set(Calendar.MINUTE, 30)
                set(Calendar.SECOND, 0)
            }
            // Uses not-after, so a request at exactly the cutoff still counts as enabled.
            !now.after(calendar.time)
        }
        return containsFeature && choiceEnabled && isEnabledBeforeTill
    }
}
