/*
 * Exposes the activity's ViewModelStore as a zero-argument function, reading the store on every
 * call.
 */
package com.velvovex.mealpal.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ButterflyMainActivityStoreProvider8(private val activity: ComponentActivity) : () -> ViewModelStore {
      override fun invoke() = activity.viewModelStore
}
