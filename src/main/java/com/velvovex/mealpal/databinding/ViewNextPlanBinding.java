/*
 * Holds final references to the next-plan layout's root LinearLayout and four TextViews. Its
 * inflate methods return this type for R.layout.view_next_plan. The two-argument inflate builds a
 * detached view, and the three-argument form lets the caller choose a parent and whether to
 * attach.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewNextPlanBinding extends ViewDataBinding {
    public static final int NONE;
    public final LinearLayout rootLayout;
    public final TextView changeButton;
    public final TextView donatedDescription;
    public final TextView planNameText;
    public final TextView startsAtText;

    static {
        NONE = 0;
    }

    /**
     * Only stores the given views. The subclass takes the root LinearLayout from slot 0 and the
     * four TextViews from their mapped slots before calling this.
     */
    public ViewNextPlanBinding(Object _bindingComponent, View _root
        , LinearLayout rootLayout
        , TextView changeButton
        , TextView donatedDescription
        , TextView planNameText
        , TextView startsAtText
    ) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.changeButton = changeButton;
        this.donatedDescription = donatedDescription;
        this.planNameText = planNameText;
        this.startsAtText = startsAtText;
    }

    public static ViewNextPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewNextPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewNextPlanBinding>inflateInternal(inflater, R.layout.view_next_plan, root, attachToRoot, null);
    }
}
