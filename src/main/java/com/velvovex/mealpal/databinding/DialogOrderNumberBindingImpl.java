/*
 * Concrete binding for the layout behind DialogOrderNumberBinding. Its constructor maps the
 * layout's views, hands the root FrameLayout to the parent as parent, tags the root with this
 * binding and schedules a first pass. No variables are bound, so executing bindings only clears
 * the dirty flag.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.view.MealTicketView;

public class DialogOrderNumberBindingImpl extends DialogOrderNumberBinding {

    /**
     * Places views found by id into slots 1 to 8 of the array mapBindings returns; slot 0 is the
     * root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.iv_roboto, 1);
        viewsWithIds.put(R.id.lay_bubble_message, 2);
        viewsWithIds.put(R.id.tv_show_order, 3);
        viewsWithIds.put(R.id.meal_ticket, 4);
        viewsWithIds.put(R.id.qr_pickup_layout_sounds_good, 5);
        viewsWithIds.put(R.id.tv_qr_header, 6);
        viewsWithIds.put(R.id.tv_qr_message, 7);
        viewsWithIds.put(R.id.bt_sounds_good, 8);
    }

    public DialogOrderNumberBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewsWithIds));
    }

    private DialogOrderNumberBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root, so parent and the view passed in refer to the same FrameLayout.
        super(dataBindingComponent, view, (FrameLayout) bindings[0]);
        Button button = (Button) bindings[8];
        ImageView imageView = (ImageView) bindings[1];
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        MealTicketView mealTicketView = (MealTicketView) bindings[4];
        LinearLayout linearLayout = (LinearLayout) bindings[5];
        TextView textView = (TextView) bindings[6];
        TextView textView2 = (TextView) bindings[7];
        TextView textView3 = (TextView) bindings[3];
        this.parent.setTag(null);
        // Stores this binding on the root view so the binding can be recovered from it later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks bindings as pending; requestRebind then schedules
            // executeBindings, which resets it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
