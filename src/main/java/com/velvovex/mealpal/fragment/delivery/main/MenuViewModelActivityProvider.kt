package com.velvovex.mealpal.fragment.delivery.main

import androidx.fragment.app.FragmentActivity

internal class MenuViewModelActivityProvider(private val receiver: MapFragment) : () -> FragmentActivity {

  /**
   * requireActivity throws IllegalStateException if the fragment is not attached.
   */
  override fun invoke(): FragmentActivity = receiver.requireActivity()
}
