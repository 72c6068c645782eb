/*
 * Updates the rate screen's app bar collapse frame by frame. Each update moves the behavior's
 * offset until the bar is fully out of view, then hands the remaining distance to the scroll
 * container.
 */
package app.focus

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.google.android.material.appbar.AppBarLayout
import com.velvovex.mealpal.fragment.RateFragment

class AppBarAnimatorListener(
    val fragment: RateFragment,
    val behavior: AppBarLayout.Behavior,
    val startOffset: Int,
    val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) = with(fragment) {
        if (binding.appBarLayout.bottom == 0) {
            // The animator is cancelled so no more offsets are applied. scrollY is then animated
            // over 300 ms to the current value minus startOffset, for example 0 and -120 give
            // -120.
            val remainingScroll = startOffset - (animation.animatedValue as Int)
            animator.cancel()
            ObjectAnimator.ofInt(binding.scrollContainer, "scrollY", -remainingScroll)
                .setDuration(300)
                .start()
        } else {
            behavior.topAndBottomOffset = animation.animatedValue as Int
            binding.appBarLayout.requestLayout()
        }
    }
}
