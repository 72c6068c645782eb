// Stand-in for dotsindicator's attacher API (com.tbuonomo.viewpagerdotsindicator.attacher, added
// in dotsindicator 4.3, which is not served), written from this app's call (GiftAMealActivity):
// it attaches the served dotsindicator 4.2 indicator to a ViewPager2 through setViewPager2.
package com.tbuonomo.viewpagerdotsindicator.attacher

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

class ViewPager2Attacher {
    fun setup(dotsIndicator: BaseDotsIndicator, attachable: ViewPager2) {
        dotsIndicator.setViewPager2(attachable)
    }
}
