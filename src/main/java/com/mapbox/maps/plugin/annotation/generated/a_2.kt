package com.mapbox.maps.plugin.annotation.generated

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.MealPalUser

/**
 * The app's own small helpers, merged under this name: string building for DataBinderMapperImpl's
 * messages, the current user, and the view model store of a lazily found owner.
 */
object a_2 {
    /** prefix followed by value's text ("null" for null). */
    @JvmStatic
    fun p(prefix: String, value: Any?): String = prefix + value

    /** The signed-in user, or null. */
    @JvmStatic
    fun i(): MealPalUser? = MPApp.currentUser()

    /** The view model store of the owner that owner yields; what names it in the failure message. */
    @JvmStatic
    fun g(owner: Lazy<ViewModelStoreOwner>, what: String): ViewModelStore =
        checkNotNull(owner.value.viewModelStore) { what }
}
