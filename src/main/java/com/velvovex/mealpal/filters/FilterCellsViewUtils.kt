/*
 * Provides view helpers for filter cells. One bolds and colours the first case-insensitive match
 * of a result's search text in a string. The other picks the selected or empty checkbox drawable.
 */
package com.velvovex.mealpal.filters

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.velvovex.mealpal.R

object FilterCellsViewUtils {
    fun highlightMatch(model: FilterViewModel.SearchResult, s: String?, context: Context): CharSequence? {
        // Null or blank input comes back unchanged, with no spans.
        if (s.isNullOrBlank()) {
            return s
        }

        // Example: searching "pad" in "Thai Padthai" gives index 5, so the bold and red spans
        // cover characters 5 to 7. When there is no match, the string comes back as a plain
        // SpannableString.
        val index = s.indexOf(model.searchText, 0, true)
        return SpannableString(s).apply {
            if (index >= 0) {
                setSpan(StyleSpan(Typeface.BOLD), index, index + model.searchText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.red_selected, null)), index, index + model.searchText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun getCheckboxDrawable(context: Context, selected: Boolean): Drawable? {
        return if (selected)
            ContextCompat.getDrawable(context, R.drawable.ic_filter_checkbox_selected)
        else
            ContextCompat.getDrawable(context, R.drawable.ic_filter_checkbox_empty)
    }
}
