/*
 * Shows a wheel of strings and returns the choice through a suspending call. show builds the
 * dialog and stores a listener that resumes the coroutine, and onDismiss passes result to that
 * listener, so the caller resumes when the dialog closes.
 */
package com.velvovex.mealpal.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogPickerBinding
import com.velvovex.mealpal.utils.makeDialogTransparent
import com.velvovex.mealpal.view.WheelPicker
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PickerDialog : DialogFragment() {

    var title: String = ""

    var subtitle: String = ""

    var items: List<String> = emptyList()

    var selectedValue: String? = null

    // Result

    var result: String? = null

    // Callback

    private lateinit var listener: (String?) -> Unit

    // Binding

    private lateinit var binding: DialogPickerBinding

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {

        val binding = DialogPickerBinding.inflate(inflater)

        requireDialog().makeDialogTransparent()

        this.binding = binding

        // Gives this fragment to the layout's data binding, so its expressions can read the public
        // properties.
        binding.dialog = this

        binding.lifecycleOwner = viewLifecycleOwner

        // Each string is both label and value. The start index comes from indexOf: items [S, M, L]
        // with selectedValue M give 1, and a value not in the list gives -1.
        binding.picker.setItems(items.indexOf(selectedValue), items.map { WheelPicker.Item(it, it) })

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {

        super.onDismiss(dialog)

        // Only show sets listener, so a dialog the system recreates has none; this check avoids
        // reading an uninitialized lateinit.
        if (::listener.isInitialized) listener(this.result)
    }

    companion object {

        suspend fun show(
            manager: FragmentManager,
            title: String,
            subtitle: String,
            items: ArrayList<String>,
            selectedValue: String?
        ) : String? = suspendCoroutine { continuation ->
            PickerDialog().apply {
                this.title = title
                this.subtitle = subtitle
                this.items = items
                // A null selection falls back to the first item, or stays null when the list is
                // empty.
                this.selectedValue = selectedValue ?: items.firstOrNull()
                this.listener = { continuation.resume(it) }
                show(manager, "MealPalDialog")
            }
        }
    }
}
