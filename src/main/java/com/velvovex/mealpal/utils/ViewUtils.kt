/*
 * Provides standalone Android helpers for styling dialog windows, converting sizes, finding the
 * active navigation host, setting status bar looks, showing and hiding the keyboard, mapping a
 * product type to drawables, colors and themes, and restarting the app. The product mappings read
 * either the receiver or the current filter state of the app's FilterManager. Where a helper meets
 * a null window or a null product type, it logs to CrashlyticsWrapper and falls back instead of
 * throwing.
 */
package com.velvovex.mealpal.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.processphoenix.ProcessPhoenix
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.onboarding.OnboardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The no-title feature has to be requested before the dialog's content is set. The transparent
 * background lets the layout's own shape show through.
 */
fun Dialog.makeDialogTransparent() {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

/** The screen width in pixels; 0 without a context. */
fun screenWidth(context: Context?): Float = context?.resources?.displayMetrics?.widthPixels?.toFloat() ?: 0f

/** Sizes a sliding strip to offset pixels wide (one screen), the distance it moves per pass. */
fun setViewOffset(view: View, offset: Int) {
    // Assigning layoutParams back, rather than only mutating them, makes the view request a new
    // layout so the new width takes effect.
    view.layoutParams = view.layoutParams.apply { width = offset }
}

/** Full-screen dialogs: no title and a transparent window, filling the screen. */
fun configureDialogWindow(dialog: Dialog) {
    dialog.makeDialogTransparent()
    // MATCH_PARENT in both directions replaces the dialog window's default wrap-sized layout.
    dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
}

/** The NavHostFragment of the shown screen (searched through the visible fragments). */
fun FragmentActivity.getActiveNavHostFragment(): Fragment {
    // Runs a depth-first search through visible fragments in order and returns the first
    // NavHostFragment found, recursing into a fragment's children when it is not one. Hidden
    // fragments and their whole subtrees are skipped.
    fun find(fragments: List<Fragment>): Fragment? = fragments.filter { it.isVisible }.firstNotNullOfOrNull {
        it as? androidx.navigation.fragment.NavHostFragment ?: find(it.childFragmentManager.fragments)
    }
    // Throws instead of returning null, so it must only be called while a navigation screen is
    // visible.
    return find(supportFragmentManager.fragments) ?: throw IllegalStateException("No active NavHostFragment")
}

/**
 * Scales by densityDpi / 160 and then truncates. For example, 480 dpi gives 3.0, so 16 dp becomes
 * 48 px, while 240 dpi with 3 dp gives 4.5, which truncates to 4.
 */
fun dpToPx(dp: Number, context: Context) =
    (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * dp.toFloat()).toInt()

fun ProductType?.getProductButtonBackground(): Int {
    return when (this) {
        ProductType.lunch -> R.drawable.shape_bg_button_filled
        ProductType.dinner -> R.drawable.shape_bg_button_filled_purple
        else -> {
            CrashlyticsWrapper.logException(Exception("UNDEFINED PRODUCT TYPE"))
            R.drawable.shape_bg_button_filled
        }
    }
}

/**
 * The activity form of the fragment version below, for screens that set the light status bar
 * themselves; it flags the window's decor view instead of a fragment view.
 */
fun FragmentActivity.applyLightStatusBar() {
    // The light status bar flag needs API 23.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@applyLightStatusBar, R.color.white)
        }
        // Assigning replaces every other system UI flag on the decor view rather than adding to
        // it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/**
 * Works like the activity version, but the flag goes on the fragment's root view, so calling it
 * before that view exists changes only the color. Without an activity, only the view flag is set.
 */
fun Fragment.applyLightStatusBar() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        activity?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.window.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = ContextCompat.getColor(it, R.color.white)
                }
            }
        }

        view?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/**
 * Has no API check, and the theme comes from the product selected when it is called. Like any
 * setTheme call, it only affects views inflated after it.
 */
fun FragmentActivity.applyActivityTheme() {
    window.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(this@applyActivityTheme, R.color.white)
    }

    setTheme(MPApp.app.filterManager.getProductTheme())
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun Window?.setTransparentStatusBar() {
    if (this != null) {
        // Lets the content lay out behind the status bar while keeping insets stable, and the
        // cleared color makes the bar see-through.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        statusBarColor = Color.TRANSPARENT
    } else {
        CrashlyticsWrapper.logException(NullPointerException("Window is null"))
    }
}

/**
 * Does nothing when the input method service is unavailable.
 */
fun TextInputEditText.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Reads the filter state's value at the moment of the call, not as a subscription.
 */
fun FilterManager.getProductTheme() = when (filterState.value.selectedProduct) {
    ProductType.lunch -> R.style.ButterflyToolbarActivityTheme_Lunch
    ProductType.dinner -> R.style.ButterflyToolbarActivityTheme_Dinner
}

fun ProductType?.getProductColor() = when (this) {
    // A null product is shown in the lunch color.
    ProductType.lunch, null -> R.color.butterfly_red
    ProductType.dinner -> R.color.butterfly_purple
}

fun View.setViewVisible(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Returns false for a null view, a missing service, or any thrown exception; otherwise it returns
 * what hideSoftInputFromWindow reports.
 */
fun View?.hideKeyboard() = kotlin.runCatching {
    (this?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(this?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}.getOrNull() ?: false

suspend fun FragmentActivity.restartApp() = withContext(Dispatchers.Main.immediate) {
    // A failed rebirth is swallowed, and onboarding is then started directly after a 50 ms pause.
    kotlin.runCatching {
        ProcessPhoenix.triggerRebirth(this@restartApp)
    }
    delay(50)

    startActivity(
        Intent(MPApp.app, OnboardingActivity::class.java).apply {
            // These flags make onboarding the root of a fresh task and clear the existing back
            // stack.
            flags = flags + (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    )
}
