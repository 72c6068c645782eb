/*
 * Backs a two-page ViewPager2. Page 1 is the menu details fragment and every other position is the
 * delivery details fragment. Both pages get this adapter's provider assigned as a property right
 * after construction.
 */
package com.velvovex.mealpal.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvovex.mealpal.fragment.BaseMenuDetailsFragment
import com.velvovex.mealpal.fragment.delivery.menudetails.MenuDeliveryDetailsFragment
import com.velvovex.mealpal.fragment.delivery.menudetails.MenuDetailsFragment

class MenuDetailsViewPager2Adapter(fragmentActivity: FragmentActivity, private val provider: BaseMenuDetailsFragment.Provider)
    : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 2

    /**
     * Only position 1 gives MenuDetailsFragment; 0, or any other value, gives the delivery page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 1) {
            MenuDetailsFragment().apply {
                this.provider = this@MenuDetailsViewPager2Adapter.provider
            }
        } else {
            MenuDeliveryDetailsFragment().apply {
                this.provider = this@MenuDetailsViewPager2Adapter.provider
            }
        }
}
