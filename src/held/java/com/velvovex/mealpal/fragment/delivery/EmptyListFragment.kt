/*
 * Inflates the empty-list layout through data binding and hands its action button's clicks to an
 * EmptyListClickListener built with this fragment.
 */
package com.velvovex.mealpal.fragment.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentListEmptyBinding
import com.velvovex.mealpal.fragment.MealPalFragment
import emptylist.EmptyListClickListener

class EmptyListFragment : MealPalFragment() {

    /**
     * Assigned only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentListEmptyBinding

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_empty, container, false)
        with(binding) {
            // Inside with, plain this is the binding, so the label is needed to pass the fragment
            // itself.
            actionButton.setOnClickListener(EmptyListClickListener(this@EmptyListFragment))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
