/*
 * A full-screen dialog whose layout is data-bound to the dialog itself, with an optional callback
 * run on dismiss. The style is set in onCreate, the binding is created and the window made
 * transparent in onCreateView, and the dialog reference is passed to the layout in onViewCreated.
 */
package com.velvovex.mealpal.fragment.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogWorkpalMealsBinding
import com.velvovex.mealpal.utils.makeDialogTransparent

class WorkpalPickupDialog : DialogFragment() {

    var onDismiss: (() -> Unit)? = null

    override fun dismiss() {
        super.dismiss()
        // Runs after the base dismissal, and only when this dismiss method is called.
        onDismiss?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ButterflyFullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: DialogWorkpalMealsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_workpal_meals,
            null,
            false
        )

        // requireDialog works here because a showing DialogFragment creates its dialog before it
        // creates the view.
        val dialog = requireDialog()
        dialog.makeDialogTransparent()
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.workpalPickupDialog = this
    }

    var binding: DialogWorkpalMealsBinding? = null

    var enabled = false
    var timestamp = 0L
}
