/*
 * Maps 15 view ids to slots 1 to 15 of a 16-entry array, with the root in slot 0. It casts 11
 * slots to the parent's view types, attaches itself to the root and schedules a first bind. With
 * no variables and no observable fields, executeBindings only clears the flag, and
 * hasPendingBindings is true only between invalidateAll and that bind.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvovex.mealpal.R;

public class ActivityDowngradeCancelPlanBindingImpl extends ActivityDowngradeCancelPlanBinding  {

    /**
     * Slot indexes follow this table, so the advantage groups sit at 6, 9 and 11 and their texts
     * at 8, 10 and 12. The constructor below reads exactly those slots, so renumbering an entry
     * means updating its cast as well.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.tv_plan_name, 3);
        sViewsWithIds.put(R.id.iv_bowl, 4);
        sViewsWithIds.put(R.id.ll_advantages, 5);
        sViewsWithIds.put(R.id.advantage_1_group, 6);
        sViewsWithIds.put(R.id.advantage1_check, 7);
        sViewsWithIds.put(R.id.tv_advantage1, 8);
        sViewsWithIds.put(R.id.advantage_2_group, 9);
        sViewsWithIds.put(R.id.tv_advantage2, 10);
        sViewsWithIds.put(R.id.advantage_3_group, 11);
        sViewsWithIds.put(R.id.tv_advantage3, 12);
        sViewsWithIds.put(R.id.tv_get_plan, 13);
        sViewsWithIds.put(R.id.tv_hold_or_cancel, 14);
        sViewsWithIds.put(R.id.l_progress, 15);
    }

    public ActivityDowngradeCancelPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityDowngradeCancelPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets later lookups on the root return this instance
        // instead of building a new one.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag means a bind is still due; the value returns to 0 only after
                // executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
