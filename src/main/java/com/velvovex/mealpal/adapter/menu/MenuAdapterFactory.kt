/*
 * Picks which menu adapter to build for the currently selected product. It reads that product from
 * the filter manager's current filter value and resolves a spending strategy for it. The user's
 * lunch or dinner strategy comes first, then the hold's plan strategy, then meals. It maps the
 * result and the requested adapter type to a subscription, other-meal or currency adapter.
 */
package com.velvovex.mealpal.adapter.menu

import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.meal.OtherMealAdapter
import com.velvovex.mealpal.service.identity.IdentityManager

/**
 * This class is to handle the logic of what class should be instantiated based on the given
 * [SpendingStrategy]
 */
object MenuAdapterFactory {

    @JvmStatic
    fun createAdapter(
        filterManager: FilterManager,
        identityManager: IdentityManager,
        plannerManager: PlannerManager,
        source: SourceAttributes.Location,
        adapterType: AdapterType,
    ): MenuAdapter {
        val selectedProduct = filterManager.filterFlow.value.selectedProduct
        // Evaluates to null when there is no current user, which sends resolution on to the hold
        // and then the meals default.
        val userSpendingStrategy = identityManager.currentUser
            ?.run {
                when (selectedProduct) {
                    ProductType.lunch -> lunchSpendingStrategy
                    ProductType.dinner -> dinnerSpendingStrategy
                }
            }
        // The hold's plan is only consulted when the user has no strategy for the product
        val spendingStrategy = userSpendingStrategy
            ?: identityManager.getHold(selectedProduct)
                ?.plan
                ?.spendingStrategy
            ?: SpendingStrategy.meals
        return when (spendingStrategy) {
            SpendingStrategy.undefined -> {
                // The undefined and meals branches build identical adapters. Credits differs only
                // by passing true, which SubscriptionMenuAdapter stores as useCredits.
                if (adapterType == AdapterType.SUBSCRIPTION) SubscriptionMenuAdapter(
                    source,
                    filterManager.filterFlow.value,
                    false,
                    plannerManager = plannerManager,
                ) else OtherMealAdapter(
                    source,
                    filterManager.filterFlow.value
                )
            }

            SpendingStrategy.meals -> {
                if (adapterType == AdapterType.SUBSCRIPTION) SubscriptionMenuAdapter(
                    source,
                    filterManager.filterFlow.value,
                    false, plannerManager = plannerManager
                ) else OtherMealAdapter(
                    source,
                    filterManager.filterFlow.value
                )
            }

            SpendingStrategy.credits -> {
                if (adapterType == AdapterType.SUBSCRIPTION) SubscriptionMenuAdapter(
                    source,
                    filterManager.filterFlow.value,
                    true, plannerManager = plannerManager
                ) else OtherMealAdapter(
                    source,
                    filterManager.filterFlow.value
                )
            }

            // Currency ignores adapterType and returns a CurrencyMenuAdapter even when a
            // subscription adapter was asked for.
            SpendingStrategy.currency -> CurrencyMenuAdapter(
                source,
                selectedProduct,
                false
            )
        }
    }
}
