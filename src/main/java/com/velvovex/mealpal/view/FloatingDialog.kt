/*
 * Shows an overlay card with a message line and a note line. show fills them and makes the view
 * visible, and hide clears both and removes the view from the layout. setTextOrHide gives a null
 * text a GONE view so that it takes no space.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.velvovex.mealpal.R

class FloatingDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    init {
        View.inflate(context, R.layout.view_floating_dialog, this)
    }

    /**
     * Both texts are cleared before the view is hidden, so no old text is left for a later show.
     */
    fun hide() {
        try {
            // hide all elements
            val messageView = (findViewById<TextView>(R.id.tv_message))
            setTextOrHide(messageView, null)

            val noteView = (findViewById<TextView>(R.id.tv_note))
            setTextOrHide(noteView, null)

            visibility = GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Passing null both empties the view and sets it to GONE; any non-null text makes it visible.
     */
    fun setTextOrHide(view: TextView, text: Spannable?) {
        view.text = text
        if (text == null) {
            view.visibility = GONE
        } else {
            view.visibility = VISIBLE
        }
    }

    /**
     * For example, show(message, null) displays only the message and collapses the note line.
     */
    fun show(message: Spannable?, note: Spannable?) {
        try {
            val messageView = findViewById<TextView>(R.id.tv_message)
            setTextOrHide(messageView, message)

            val noteView = findViewById<TextView>(R.id.tv_note)
            setTextOrHide(noteView, note)

            visibility = VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCardCornerRadius(radius: Float) {
        findViewById<CardView>(R.id.cv_floating_dialog).setRadius(radius)
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it to the
     * icon unchanged.
     */
    fun setIconVisibility(visibility: Int) {
        findViewById<ImageView>(R.id.iv_icon).visibility = visibility
    }
}
