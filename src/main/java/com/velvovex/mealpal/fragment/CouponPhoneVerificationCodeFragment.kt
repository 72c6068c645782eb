/*
 * Coupon variant of the verification code screen: it overrides inflateBinding to fill
 * codeFormBinding and loadingContainer from its own layout, and adds a close icon that calls
 * finishAffinity on the host activity.
 */
package com.velvovex.mealpal.fragment

import android.view.LayoutInflater
import android.view.View
import com.velvovex.mealpal.databinding.FragmentCouponPhoneVerificationBinding

class CouponPhoneVerificationCodeFragment : PhoneNumberVerificationCodeFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun inflateBinding(inflater: LayoutInflater): View {
        val binding = FragmentCouponPhoneVerificationBinding.inflate(inflater)
        codeFormBinding = binding.verificationCodeForm
        loadingContainer = binding.inProgressView

        binding.closeIcon.setOnClickListener {
            activity?.finishAffinity()
        }
        return binding.root
    }
}
