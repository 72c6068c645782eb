/*
 * A frame that inflates its toast layout once and, on each show call, fades the message in. It
 * keeps the message up for two seconds, then plays the same animator in reverse to fade it out.
 */
package com.velvovex.mealpal.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.velvovex.mealpal.R

class MealPalToast : FrameLayout {

    init {
        inflate(getContext(), R.layout.view_mealpal_toast, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun show(message: String?) {
        val messageView = findViewById<TextView>(R.id.tv_mealpal_toast_message)

        // Animates the message view's alpha from fully transparent to fully opaque.
        val fadeInFadeOut = ObjectAnimator.ofFloat(messageView, "alpha", 0.0f, 1.0f)
        fadeInFadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // Listeners are cleared before the delayed reverse runs, so the fade-out ending does
            // not schedule another fade-out.
            override fun onAnimationEnd(animation: Animator) {
                // Fade the message back out after it has been shown for a while
                messageView.postDelayed({
                    fadeInFadeOut.reverse()
                }, 2000)
                fadeInFadeOut.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {}
            // Text is set when the fade begins, while the view is still transparent.
            override fun onAnimationStart(animation: Animator) {
                messageView.text = message
            }
        })
        fadeInFadeOut.start()
    }
}
