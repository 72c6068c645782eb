/*
 * Exposes the activity's default view-model provider factory as a zero-argument function, read
 * again on each call.
 */
package com.velvovex.mealpal.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ButterflyMainActivityFactoryProvider1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
      override fun invoke() = activity.defaultViewModelProviderFactory
}
