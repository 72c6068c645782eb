/*
 * Adapts a fragment-returning producer into a ViewModelStoreOwner producer.
 */
package com.velvovex.mealpal.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerProducer: () -> Fragment) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
        // Calls ownerProducer on each invoke, without caching the result.
        return ownerProducer()
    }
}
