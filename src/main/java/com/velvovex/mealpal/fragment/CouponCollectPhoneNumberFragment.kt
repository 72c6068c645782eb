/*
 * Coupon variant of the phone number screen: it inflates its own layout, takes the shared form
 * binding from it, and adds a close icon that finishes this activity along with activities below
 * it in the task that share its affinity.
 */
package com.velvovex.mealpal.fragment

import android.view.LayoutInflater
import android.view.View
import com.velvovex.mealpal.databinding.FragmentCollectPhoneNumberCouponBinding

class CouponCollectPhoneNumberFragment : CollectPhoneNumberFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun createBinding(inflater: LayoutInflater): View {
        val binding = FragmentCollectPhoneNumberCouponBinding.inflate(inflater)
        phoneNumberBinding = binding.phoneNumberCollection
        binding.closeIcon.setOnClickListener {
            activity?.finishAffinity()
        }
        return binding.root
    }
}
