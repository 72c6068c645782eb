/*
 * Shows a login form prefilled from the "email" argument that onCreate reads. onCreateView
 * inflates the binding, fills the email input and gives listeners to the login, forgot-password
 * and close views. The view model is scoped to the activity, so it is shared with the
 * create-account fragment.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.focus.MarketplaceLoginClickListener
import com.velvovex.mealpal.databinding.FragmentMarketplaceLoginBinding
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.MarketplaceLoginViewModel

class MarketplaceLoginFragment : MealPalFragment() {

    val viewModel: MarketplaceLoginViewModel by viewModels({ requireActivity() })

    /**
     * binding is assigned only in onCreateView, and reading it before then throws.
     */
    lateinit var binding: FragmentMarketplaceLoginBinding

    companion object {
        const val DEFAULT_STATE = 0
    }

     var email : String? = null

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString("email")

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMarketplaceLoginBinding.inflate(inflater)
        binding.emailInput.setText(email, TextView.BufferType.EDITABLE)
        // The integers 0, 1 and 2 distinguish the three listeners, which all hold this fragment.
        binding.loginView.setOnClickListener(MarketplaceLoginClickListener(this, 0))
        binding.forgotPasswordView.setOnClickListener(MarketplaceLoginClickListener(this, 1))
        binding.closeIcon.setOnClickListener(MarketplaceLoginClickListener(this, 2))
        return binding.root // Inflate the layout for this fragment
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once when the view is created.
        applyLightStatusBar()
    }


}
