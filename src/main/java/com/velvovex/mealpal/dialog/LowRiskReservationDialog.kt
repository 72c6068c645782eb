/*
 * A full-screen dialog fragment that the continue button, a tap outside or a back press can close.
 * The binding lives only from onCreateView to onDestroyView. The listener is set by the caller and
 * hears onDismissed whenever dismiss() is called on this fragment.
 */
package com.velvovex.mealpal.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvovex.mealpal.DismissOnClickListener
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogLowRiskReservationBinding
import com.velvovex.mealpal.utils.configureDialogWindow

class LowRiskReservationDialog : DialogFragment() {

    interface InteractionListener {
        fun onDismissed()
        fun onConfirmed()
    }

    var listener: InteractionListener? = null

    private var binding: DialogLowRiskReservationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is built, which is why it is here and not in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.ButterflyFullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogLowRiskReservationBinding.inflate(inflater)

        // requireDialog throws unless the fragment is showing as a dialog.
        val dialog = requireDialog()
        configureDialogWindow(dialog)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the destroyed view tree from being held.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.continueButton?.setOnClickListener(DismissOnClickListener(this))

        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun dismiss() {
        listener?.onDismissed()

        super.dismiss()
    }

    companion object {

    }
}
