/*
 * Function object that returns the result of a_2.g, called with the owner delegate and the label
 * "owner.viewModelStore", typed only as Any.
 */
package com.velvovex.mealpal.fragment.delivery.main

import androidx.lifecycle.ViewModelStoreOwner
import com.mapbox.maps.plugin.annotation.generated.a_2

class ViewModelStoreProvider11(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<Any> {
    override fun invoke(): Any {
        val viewModelStore = a_2.g(ownerDelegate, "owner.viewModelStore")
        return viewModelStore
    }
}
