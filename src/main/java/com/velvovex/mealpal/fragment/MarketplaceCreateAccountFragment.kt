/*
 * Shows a create-account form prefilled from the "email" argument. onCreate reads that argument,
 * then onCreateView inflates the binding, writes the email into the input and attaches click
 * listeners to the save text and close icon. The view model is scoped to the activity, so it is
 * shared with the login fragment.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.focus.MarketplaceCreateAccountClickListener
import com.velvovex.mealpal.databinding.FragmentMarketplaceCreateAccountBinding
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.MarketplaceLoginViewModel

class MarketplaceCreateAccountFragment : MealPalFragment() {
    /**
     * The owner is the activity, so this fragment and any sibling that asks the same way get one
     * instance.
     */
    val viewModel: MarketplaceLoginViewModel by viewModels({ requireActivity() })

    lateinit var binding: FragmentMarketplaceCreateAccountBinding

    companion object {
        const val DEFAULT_STATE = 0
    }

    var email : String? = null

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // email stays null when there are no arguments or no "email" entry.
        arguments?.let {
            email = it.getString("email")

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMarketplaceCreateAccountBinding.inflate(inflater)

        binding.emailInput.setText(email, TextView.BufferType.EDITABLE)

        // Each view gets its own listener that holds this fragment, and the integers 0 and 1 tell
        // the two apart.
        binding.saveText.setOnClickListener(MarketplaceCreateAccountClickListener(this, 0))
        binding.closeIcon.setOnClickListener(MarketplaceCreateAccountClickListener(this, 1))
        return binding.root // Inflate the layout for this fragment
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once when the view is created.
        applyLightStatusBar()
    }

    override fun onStart() {
        super.onStart()
    }

}
