/*
 * Exposes a ComponentActivity's view-model creation extras as a zero-argument function, using the
 * activity's defaults whenever the optional producer is absent.
 */
package com.velvovex.mealpal.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ButterflyMainActivityExtrasProvider9(private val activity: ComponentActivity) : () -> CreationExtras {
      private val extrasProducer: (() -> CreationExtras)? = null

      override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
