package com.velvovex.mealpal.user.wipe

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogWipeDataBinding
import com.velvovex.mealpal.utils.FullSizeBottomSheetDialog
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Bottom sheet asking the user to confirm the data wipe. The layout reads and writes this dialog's
 * public state through its wipeDataDialog variable.
 */
class WipeDataDialog : FullSizeBottomSheetDialog() {

    /**
     * Set before showing, and again on a sheet restored after a rotation. It is called from
     * onDismiss with the final confirmed value.
     */
    var resultCallback: ((confirmed: Boolean) -> Unit)? = null

    lateinit var binding: DialogWipeDataBinding
    val inputText = MutableStateFlow("")
    val checked = MutableStateFlow(false)
    /**
     * Stays false unless set, so closing without confirming reports false.
     */
    var confirmed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_wipe_data, null, false)
        binding.run {
            wipeDataDialog = this@WipeDataDialog
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A sheet closed only for a rotation reports nothing; the one restored after it reports.
        if (activity?.isChangingConfigurations != true) resultCallback?.invoke(confirmed)
    }
}
