// Stand-in for the SegmentedButton library (com.addisonelliott.segmentedbutton), written from this
// app's calls (MealReusableSwitchCell): a row of segments, its child views, of which one is
// selected; a tap selects a segment. In this app the group is a two-way switch, so the listener
// hears whether a segment other than the first is selected.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SegmentedButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Called after the user selects another segment: true when it is not the first one. */
    var onPositionChangedListener: ((Boolean) -> Unit)? = null

    private var position = 0

    init {
        orientation = HORIZONTAL
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { select(indexOfChild(it)) }
        showSelection()
    }

    private fun select(index: Int) {
        if (index < 0 || index == position) return
        position = index
        showSelection()
        onPositionChangedListener?.invoke(position != 0)
    }

    private fun showSelection() {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }
}
