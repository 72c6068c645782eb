/*
 * Connects a MealTicketView to its layout's root container, content row, emoji image and value
 * text, and clears those four references on unbind. Construction must come first, and unbind may
 * run only once.
 */
package com.velvovex.mealpal.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class MealTicketView_ViewBinding implements Unbinder {
    public MealTicketView target;

    /**
     * Each id is required and cast to the field's type, so a layout missing one, or using a
     * different widget type, makes construction throw.
     */
    public MealTicketView_ViewBinding(MealTicketView target, View source) {
        this.target = target;

        target.flTicketRootContainer = Utils.castView(Utils.findRequiredView(source, R.id.fl_ticket_root_container, "field 'flTicketRootContainer'"), R.id.fl_ticket_root_container, "field 'flTicketRootContainer'", FrameLayout.class);
        target.llTicketContent = Utils.castView(Utils.findRequiredView(source, R.id.ll_ticket_content, "field 'llTicketContent'"), R.id.ll_ticket_content, "field 'llTicketContent'", LinearLayout.class);
        target.ivTicketEmoji = Utils.castView(Utils.findRequiredView(source, R.id.iv_ticket_emoji, "field 'ivTicketEmoji'"), R.id.iv_ticket_emoji, "field 'ivTicketEmoji'", ImageView.class);
        target.tvTicketValue = Utils.castView(Utils.findRequiredView(source, R.id.tv_ticket_value, "field 'tvTicketValue'"), R.id.tv_ticket_value, "field 'tvTicketValue'", TextView.class);
    }

    @Override
    public void unbind() {
        MealTicketView target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flTicketRootContainer = null;
        target.llTicketContent = null;
        target.ivTicketEmoji = null;
        target.tvTicketValue = null;
    }
}
