/*
 * Shows the email step of the marketplace login flow. It inflates its view binding and gives the
 * next and close views each a CollectEmailClickListener built from this fragment and an int code:
 * 0 for next, 1 for close. It reapplies the light status bar on every resume.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.focus.CollectEmailClickListener
import com.velvovex.mealpal.databinding.FragmentCollectEmailBinding
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.MarketplaceLoginViewModel

class CollectEmailFragment: MealPalFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentCollectEmailBinding
    // Scoped to the host activity so the login flow shares one instance
    internal val marketplaceLoginViewModel by viewModels<MarketplaceLoginViewModel>(ownerProducer = this::requireActivity)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollectEmailBinding.inflate(inflater)
        binding.nextButton.setOnClickListener(CollectEmailClickListener(this, ZERO))
        binding.closeIcon.setOnClickListener(CollectEmailClickListener(this, 1))
        return binding.root
    }

    companion object {
        private const val ZERO = 0
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only the first, so coming back to this screen restores the
        // light status bar.
        applyLightStatusBar()
    }
}
