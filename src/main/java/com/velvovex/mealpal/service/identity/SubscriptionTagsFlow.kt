/*
 * Exposes the subscription tags for the product, lunch or dinner, selected by the current filter,
 * recomputed when either tag flow or those filter fields change.
 */
package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.SubscriptionTags
import com.velvovex.mealpal.domain.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

object SubscriptionTagsFlow : () -> Flow<SubscriptionTags?> {

    /**
     * Filter emissions pass only when date, selected product or delivery differ, because
     * FilterChangeDetector reports equality of just those three fields.
     */
    override fun invoke(): Flow<SubscriptionTags?> =
        combine(
            MPApp.get().filterManager.filterFlow
                .distinctUntilChanged(FilterChangeDetector),
            MPApp.get().identityManager.lunchTags,
            MPApp.get().identityManager.dinnerTags
        ) { filter, lunchTags, dinnerTags ->
            when (filter.selectedProduct) {
                ProductType.lunch -> lunchTags
                ProductType.dinner -> dinnerTags
            }
        }

}
