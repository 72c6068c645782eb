package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.domain.Filter

/**
 * True means equal, so distinctUntilChanged drops the new filter; other fields never trigger.
 */
object FilterChangeDetector : (Filter, Filter) -> Boolean {
    override fun invoke(old: Filter, new: Filter): Boolean {
        // only change when date, selectedProduct or delivery change

        return (old.date == new.date) && (old.selectedProduct == new.selectedProduct) && (old.delivery == new.delivery)
    }
}
