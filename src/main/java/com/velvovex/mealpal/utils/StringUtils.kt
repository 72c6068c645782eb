package com.velvovex.mealpal.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

/**
 * Utility functions for string formatting.
 */

/** 
Converts markdown bold markers (**) into bold spans
@param string the string to convert 
*/
fun boldMarkdown(string: String): SpannableString {
    val indices = ArrayList<Int>()
    var text = string
    var idx = 0
    // Each "**" is removed as soon as it is found, so every stored index refers to the stripped
    // text. For "a **b** c", the markers record 2 and then 3, and the result is "a b c".
    while (text.indexOf("**").also { idx = it } >= 0) {
        indices.add(idx)
        text = text.removeRange(idx until idx + 2)
    }


    val spannable = SpannableString(text)
    // Markers pair up in order as start and end. An odd trailing marker is still removed but adds
    // no span.
    while (indices.size >= 2) {
        val start = indices.removeAt(0)
        val end = indices.removeAt(0)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

/** Converts a string to a bold Spannable
@param boldString The string under %s to make bold.
 */
fun boldPlaceholder(s: String, boldString: String) = s.indexOf("%s").let { position ->
    SpannableString(s.replaceFirst("%s", boldString)).apply {
        // The position is taken from the original string. This holds after the replacement because
        // the text before the first %s is unchanged.
        setSpan(
            StyleSpan(Typeface.BOLD),
            position,
            position + boldString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/** Converts strings to a bold ("name1, name2 & name3")
@param names The names to put under %s and make bold.
 */
fun boldNames(s: String, names: List<String>): SpannableString {
    // names must be non-empty, because subList(0, -1) throws. A single name leaves first empty and
    // goes to the else branch.
    val first = names.subList(0, names.size - 1).joinToString(", ")
    val last: String? = if (names.size > 1) names.last() else null
    return if (last != null) {
        // replace() substitutes every %s, but spans are placed only at the first one.
        s.indexOf("%s").let { position ->
            SpannableString(s.replace("%s", "$first & $last")).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    position,
                    position + first.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search starts after the joined names, so a last name equal to an earlier one
                // bolds the copy after " & ". For ["Ann", "Bo", "Cy"], the text "Ann, Bo" and then
                // "Cy" are bolded.
                val lastPos = indexOf(last, position + first.length)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    lastPos,
                    lastPos + last.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    } else {
        val joinedNames = names.joinToString(", ")
        s.indexOf("%s").let { position ->
            SpannableString(s.replaceFirst("%s", joinedNames)).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    position,
                    position + joinedNames.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}

/** Converts a string to a bold Spannable
@param boldStrings The strings under %s to make bold.
 */
fun boldPlaceholders(s: String, boldStrings: List<String>): SpannableString {
    var index = -1
    val boldIndexes = boldStrings.map { x ->
        index = s.indexOf("%s", index)
        index to x
    }
    var t = s
    // Values fill placeholders in list order, one %s each.
    boldIndexes.forEach {
        t = t.replaceFirst("%s", it.second)
    }
    val sstring = SpannableString(t)
    boldIndexes.forEach {
        val index = it.first
        val string = it.second
        sstring.setSpan(
            StyleSpan(Typeface.BOLD),
            sstring.indexOf(string, index),
            sstring.indexOf(string, index) + string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return sstring
}

/**
 * Bold span the entire given string
 */
fun boldAll(string: String) = SpannableString(string).apply {
    setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        string.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/** Extension forms of the helpers above, for callers that write "text".boldPlaceholder(name). */
@JvmName("boldPlaceholderOf")
fun String.boldPlaceholder(boldString: String) = boldPlaceholder(this, boldString)

@JvmName("boldNamesOf")
fun String.boldNames(names: List<String>) = boldNames(this, names)

@JvmName("boldPlaceholdersOf")
fun String.boldPlaceholders(boldStrings: List<String>) = boldPlaceholders(this, boldStrings)
