/*
 * Calls the untyped producer and casts its result to ViewModelStoreOwner, throwing if the result
 * is not one.
 */
package com.velvovex.mealpal.fragment.delivery.main

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider19(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
