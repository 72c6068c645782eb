/*
 * Hides a CardView completely once the animation it listens to finishes, ignoring start, cancel
 * and repeat.
 */
package com.velvovex.mealpal.fragment

import android.animation.Animator
import android.view.View
import androidx.cardview.widget.CardView

class HideOnAnimationEnd(private val cardView: CardView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        // Zeroing alpha as well leaves the card fully transparent if it is later made visible
        // again.
        cardView.alpha = 0f
        cardView.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
