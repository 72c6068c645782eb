/*
 * Makes a list of ButterflyRoundButton views behave as a single-choice group. setButtons stores
 * the list and points each button's listener at onButtonInteraction, which clears every other
 * button and then notifies the group listener. setButtons must run first, since buttons is
 * lateinit and reading it earlier throws.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.view.ButterflyRoundButton

class RadioButtonGroupManager {

    fun setButtons(children: List<ButterflyRoundButton>) {
        buttons = children
        for (child in children) {
            child.listener = ::onButtonInteraction
        }
    }

    fun onButtonInteraction(button: ButterflyRoundButton) {
        for (child in buttons) {
            // The touched button keeps whatever state it set for itself.
            if (child != button) {
                child.btnSelected = false
            }
        }
        listener?.onGroupChanged(this)
    }

    private lateinit var buttons: List<ButterflyRoundButton>
    var listener: InteractionListener? = null

    fun getSelectedButton(): ButterflyRoundButton? {
        // Returns null when nothing is selected, or the first selected button in list order.
        return buttons.firstOrNull { it.btnSelected }
    }

    fun hasSelection(): Boolean {
        return getSelectedButton() != null
    }

    interface InteractionListener {
        fun onGroupChanged(groupManager: RadioButtonGroupManager)
    }
}
