/*
 * A concrete binding for the change-plan layout. It maps four slots, passes the progress view,
 * recycler and toolbar to the parent, and binds no data.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.R;

public class ActivityChangePlanBindingImpl extends ActivityChangePlanBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps each layout id to its slot; slot 0, the root ConstraintLayout, is not listed.
        viewsWithIds.put(R.id.l_progress, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.recycler, 3);
    }

    public long dirtyFlags = -1;

    public ActivityChangePlanBindingImpl(DataBindingComponent component, View rootView) {
        // Four slots cover the root plus the three listed ids.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, null, viewsWithIds));
    }

    private ActivityChangePlanBindingImpl(DataBindingComponent component, View rootView, Object[] objects) {
        // Slot 1 is l_progress, 3 is recycler and 2 is toolbar; the recycler is passed before the
        // toolbar to match the parent's arguments.
        super(component, rootView, (View) objects[1], (RecyclerView) objects[3], (Toolbar) objects[2]);
        // Slot 0 holds the root ConstraintLayout, and its tag is cleared once mapping is done.
        ConstraintLayout progressLayout = (ConstraintLayout) objects[0];
        progressLayout.setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        // Sets one pending bit, which executeBindings then clears.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int relatedClassId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
