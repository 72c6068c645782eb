/*
 * An abstract binding for the cancel-by-email screen that exposes three text views: the
 * please-email, put-on-hold and switch-plan texts. It observes no fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangeCancelViaEmailBinding extends ViewDataBinding {

    /**
     * emailText becomes pleaseEmailText, onHoldText becomes putOnHoldText and switchText becomes
     * switchPlanText.
     */
    public ActivityChangeCancelViaEmailBinding(Object _bindingComponent, View root, TextView emailText, TextView onHoldText, TextView switchText) {
        super(0, root, _bindingComponent);
        this.pleaseEmailText = emailText;
        this.putOnHoldText = onHoldText;
        this.switchPlanText = switchText;
    }

    public final TextView pleaseEmailText;
    public final TextView putOnHoldText;
    public final TextView switchPlanText;

}
