/*
 * Shows a configurable alert dialog and suspends the caller until it is dismissed, then returns
 * which Tap ended it. The companion's show builds a Properties holding texts, buttons and a tap
 * callback. It picks CommonDialogV2Bottom, CommonDialogV2Old or this class by style and shows it
 * through the activity's fragment manager. The fragment hands itself to its layout binding and
 * styles its buttons with applyButtonStyle. In onDismiss it passes its tap field to the callback,
 * which resumes the waiting coroutine. Properties must be set before the view is created; a
 * fragment without them dismisses itself.
 */
package com.velvovex.mealpal.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogCommonV2Binding
import com.velvovex.mealpal.utils.boldAll
import com.velvovex.mealpal.utils.dpToPx
import com.velvovex.mealpal.utils.launchSafety
import com.velvovex.mealpal.utils.makeDialogTransparent
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class CommonDialogV2 : DialogFragment() {
    var properties: Properties? = null

    /**
     * Starts at None, and onDismiss reports whatever value it holds at that moment, so a dialog
     * closed without this being set yields None.
     */
    var tap = Tap.None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return DialogCommonV2Binding.inflate(inflater).apply {
            requireDialog().makeDialogTransparent()

            // Missing Properties make the dialog non-cancelable, since null == true is false.
            isCancelable = properties?.cancelable == true

            // The layout binding receives this fragment as its dialog variable, and lifecycleOwner
            // ties the binding's observers to the view's lifecycle.
            setDialog(this@CommonDialogV2)
            lifecycleOwner = viewLifecycleOwner

            properties?.iconPadding?.let {
                icon.setPadding(dpToPx(it, requireContext()))
            }

            properties?.topButton?.let {
                primaryButton.applyButtonStyle(it, requireContext())
            }

            properties?.bottomButton?.let {
                secondaryButton.applyButtonStyle(it, requireContext())
            }

            // closeDelay is in milliseconds for delay. Once it passes, the dialog closes itself,
            // and runCatching swallows any exception dismiss throws.
            properties?.closeDelay?.let {
                this@CommonDialogV2.launchSafety {
                    delay(it)
                    runCatching { dismiss() }
                }
            }
        }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // For a dialog opened through show, this callback resumes the suspended caller with the
        // current tap value.
        properties?.onTapCallback?.invoke(tap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing to show without properties
        if (properties == null) {
            // A fragment restored by the FragmentManager is built anew, and this plain field is
            // not saved in its arguments, so it comes back null and the dialog closes at once.
            dismiss()
        }
    }

    enum class Tap {
        ButtonTop, ButtonBottom, None, Close, Description;
    }

    enum class Style {
        Center, Bottom, BottomFullHeight, Old
    }

    enum class ButtonType {
        Red, RedBold, White, Transparent, TransparentBlack, TransparentBold, Grey
    }

    companion object {
        const val DEFAULT_INDEX = 0

        suspend fun show(
            activity: FragmentActivity,
            icon: Drawable? = null,
            title: CharSequence? = null,
            boldTitle: Boolean = true,
            subtitle: CharSequence? = null,
            caption: CharSequence? = null,
            contentDescription: String? = null,
            spannableMessage: SpannableString? = null,
            footer: CharSequence? = null,
            cancelable: Boolean = true,
            topButton: Button? = null,
            bottomButton: Button? = null,
            dismissOnTouchOutside: Boolean = false,
            animated: Boolean = false,
            style: Style = Style.Center,
            closeDelay: Long? = null,
            windowAnimations: Int? = null,
            iconPadding: Int? = null,
        ): Tap = suspendCancellableCoroutine { cont ->
            var cancelled = false
            // Bold titles are turned into a plain String first, so any spans in the given title
            // are dropped before boldAll; a null title stays null either way.
            val titleText = if (boldTitle) title?.toString()?.let { boldAll(it) } else title

            val properties = Properties(
                cancelable = cancelable,
                dismissOnTouchOutside = dismissOnTouchOutside,
                icon = icon,
                title = titleText,
                subtitle = subtitle,
                caption = caption,
                spannableMessage = spannableMessage,
                contentDescription = contentDescription,
                footer = footer,
                topButton = topButton,
                bottomButton = bottomButton,
                onTapCallback = {
                    if (cancelled.not()) {
                        // The cancelled check stops the dismiss triggered by cancellation from
                        // resuming a continuation that was already cancelled.
                        cont.resume(it)
                    }
                },
                style = style,
                animated = animated,
                closeDelay = closeDelay,
                iconPadding = iconPadding
            )

            // Bottom and BottomFullHeight share one class; Center falls to else and gets this
            // class.
            val dialog = when (style) {
                Style.BottomFullHeight, Style.Bottom -> {
                    CommonDialogV2Bottom().apply {
                        this.properties = properties
                    }
                }
                Style.Old -> {
                    CommonDialogV2Old().apply {
                        this.properties = properties
                    }
                }
                else -> {
                    CommonDialogV2().apply {
                        this.properties = properties
                    }
                }
            }

            // The window animation is set once the FragmentManager reports this fragment's view
            // created, when dialog.dialog and its window exist. The callback matches by identity
            // and unregisters itself at the first match. The false argument limits it to fragments
            // directly under the activity's manager.
            if (windowAnimations != null) {
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentViewCreated(
                            fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?,
                        ) {
                            if (f === dialog) {
                                fm.unregisterFragmentLifecycleCallbacks(this)
                                dialog.dialog?.window?.setWindowAnimations(windowAnimations)
                            }
                        }
                    },
                    false
                )
            }

            // Registered before show, so a caller cancelled at any point afterwards marks the
            // callback as spent and closes the dialog; runCatching absorbs a dismiss that throws.
            cont.invokeOnCancellation {
                cancelled = true
                runCatching { dialog.dismiss() }
            }
            // The tag is the simple class name, CommonDialogV2, for every style.
            dialog.show(activity.supportFragmentManager, CommonDialogV2::class.simpleName)
        }

        /**
         * Each when is an exhaustive expression over ButtonType, so adding a value makes all three
         * fail to compile until it is mapped. For example, RedBold gives the filled background,
         * white text and the bold font. Grey gives the white-filled background,
         * dark_text_light_gray text, the bold font and 12 dp of top padding.
         */
        fun AppCompatTextView.applyButtonStyle(button: Button, context: Context) {
            setBackgroundResource(
                when (button.buttonType) {
                    ButtonType.Red, ButtonType.RedBold -> {
                        R.drawable.shape_bg_button_filled
                    }
                    ButtonType.White -> {
                        R.drawable.shape_bg_button_outline
                    }
                    ButtonType.Grey, ButtonType.Transparent,
                    ButtonType.TransparentBlack, ButtonType.TransparentBold -> {
                        R.drawable.shape_bg_button_filled_white
                    }
                }
            )

            setTextColor(
                ContextCompat.getColor(
                    context,
                    when (button.buttonType) {
                        ButtonType.Red, ButtonType.RedBold -> R.color.white
                        ButtonType.White, ButtonType.Transparent,
                        ButtonType.TransparentBold -> R.color.red_selected
                        ButtonType.TransparentBlack -> R.color.soy_sauce
                        ButtonType.Grey -> R.color.dark_text_light_gray
                    }
                )
            )

            typeface = ResourcesCompat.getFont(
                context, when (button.buttonType) {
                    ButtonType.RedBold, ButtonType.Grey -> R.font.proxima_nova_bold
                    ButtonType.Red, ButtonType.White, ButtonType.Transparent,
                    ButtonType.TransparentBlack -> R.font.proxima_nova_regular
                    ButtonType.TransparentBold -> R.font.proxima_nova_bold
                }
            )

            // This replaces all padding, leaving Grey buttons with 12 dp at the top and zero on
            // the other three sides.
            if (button.buttonType == ButtonType.Grey) {
                setPadding(0, dpToPx(12, this.context), 0, 0)
            }
        }

        /**
         * The label is the fixed text given here, returned as is for any context.
         */
        fun Button(type: ButtonType, text: String): Button =
            object : Button(type) {
                override fun getLabel(context: Context): String = text
            }

        /** The same text button, under the name most callers use. */
        fun textButton(type: ButtonType, text: String): Button = Button(type, text)

        /**
         * The label is looked up with getString on each getLabel call, so it follows the resources
         * of the context passed at that time.
         */
        fun Button(type: ButtonType, @StringRes stringId: Int): Button =
            object : Button(type) {
                override fun getLabel(context: Context): String = context.getString(stringId)
            }

        /** The same string-resource button, under the name some callers use. */
        fun resourceButton(bg: ButtonType, @StringRes label: Int): Button = Button(bg, label)
    }

    /**
     * Subclasses supply the label on demand from a Context, so a Button can be built before any
     * context is at hand.
     */
    abstract class Button(val buttonType: ButtonType) {
        abstract fun getLabel(context: Context): String
    }

    /**
     * style has no val, so it is taken only at construction and not kept as a field; show has
     * already chosen the dialog class from it.
     */
    class Properties(
        val cancelable: Boolean,
        val dismissOnTouchOutside: Boolean,
        val icon: Drawable?,
        val title: CharSequence?,
        val subtitle: CharSequence?,
        val caption: CharSequence?,
        val spannableMessage: CharSequence?,
        val contentDescription: CharSequence?,
        val footer: CharSequence?,
        val topButton: Button?,
        val bottomButton: Button?,
        val onTapCallback: ((Tap) -> Unit)?,
        style: Style,
        val animated: Boolean,
        val closeDelay: Long?,
        val iconPadding: Int?,
    )
}
