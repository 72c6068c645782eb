/*
 * Shows a non-cancelable list of workpal pickup matches and suspends the caller until the dialog
 * is dismissed. show creates the fragment and hands it the matches and a callback that resumes the
 * coroutine. onDismiss then invokes that callback with whatever selectedMatch holds at that
 * moment. The layout and each cell receive a reference to the dialog itself.
 */
package com.velvovex.mealpal.changereservation.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellWorkpalMatchBinding
import com.velvovex.mealpal.databinding.DialogWorkpalMatchBinding
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.workpals.models.PickupStatus
import com.velvovex.mealpal.workpals.models.PickupStatus.PickupMatch
import com.velvovex.mealpal.workpals.ui.WorkpalUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Workpals pickup match dialog
 */
class MatchDialog : DialogFragment() {
    companion object {
        suspend fun show(
            activity: FragmentActivity,
            matches: List<PickupStatus.PickupMatch>?
        ): PickupStatus.PickupMatch? {
            // The coroutine resumes only from onDismiss, so the caller stays suspended until the
            // dialog is dismissed.
            return suspendCoroutine {
                MatchDialog().also { dialog ->
                    dialog.matches = matches
                    dialog.onMatchChosen = { pickupMatch -> it.resume(pickupMatch) }
                }.show(activity.supportFragmentManager, MatchDialog::class.simpleName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogWorkpalMatchBinding.inflate(inflater)
        requireDialog().currentFocus.hideKeyboard()
        // Back presses and outside touches do not close the dialog.
        isCancelable = false

        binding.matchDialog = this
        binding.lifecycleOwner = viewLifecycleOwner
        // Null matches give an empty list, and each cell gets its index for its placeholder.
        binding.recycler.adapter = StaticRecyclerAdapter(
            matches.orEmpty().mapIndexed { index, match ->
                Cell(index, match, this)
            },
            viewLifecycleOwner
        )

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // selectedMatch is null unless something set it before dismissal; in that case the caller
        // receives null.
        onMatchChosen?.invoke(selectedMatch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The matches and callback live in plain fields, not in fragment arguments. A copy the
        // framework recreates therefore has no callback and closes itself at once.
        if (onMatchChosen == null) {
            dismiss()
        }
    }

    var matches: List<PickupMatch>? = null

    var onMatchChosen: ((PickupMatch?) -> Unit)? = null
    var selectedMatch: PickupMatch? = null

    class Cell(
        val position: Int,
        val model: PickupMatch,
        val dialog: MatchDialog
    ) : BindingCell<CellWorkpalMatchBinding> {
        override val layoutId = R.layout.cell_workpal_match

        override fun bindToLifecycle(binding: CellWorkpalMatchBinding, lifecycleOwner: LifecycleOwner) {
            // The label comes from WorkpalUtil.placeholderFor, using the cell's zero-based index.
            binding.position = WorkpalUtil.placeholderFor(position)
            binding.match = model
            binding.dialog = dialog
        }
    }
}
