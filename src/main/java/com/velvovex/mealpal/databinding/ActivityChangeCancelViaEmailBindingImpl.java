/*
 * A concrete binding for the cancel-by-email layout. It maps ten view slots, passes three text
 * views to the parent, clears the ScrollView root's tag and binds no data. Its dirty-flag methods
 * only track and clear a pending rebind.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ActivityChangeCancelViaEmailBindingImpl extends ActivityChangeCancelViaEmailBinding {

    /**
     * Maps each layout id to its slot; slot 0, the ScrollView root, is not listed.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_please_email_to_cancel, 1);
        viewsWithIds.put(R.id.imageView4, 2);
        viewsWithIds.put(R.id.textView2, 3);
        viewsWithIds.put(R.id.textView4, 4);
        viewsWithIds.put(R.id.tv_put_on_hold, 5);
        viewsWithIds.put(R.id.imageView5, 6);
        viewsWithIds.put(R.id.textView3, 7);
        viewsWithIds.put(R.id.textView5, 8);
        viewsWithIds.put(R.id.tv_switch_plan, 9);
    }

    public long dirtyFlags = -1;

    public ActivityChangeCancelViaEmailBindingImpl(DataBindingComponent component, View rootView) {
        // Ten slots cover the root plus the nine listed ids.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 10, null, viewsWithIds));
    }

    private ActivityChangeCancelViaEmailBindingImpl(DataBindingComponent component, View rootView, Object[] objects) {
        // Slots 1, 5 and 9 are tv_please_email_to_cancel, tv_put_on_hold and tv_switch_plan,
        // passed in the parent's argument order.
        super(component, rootView, (TextView) objects[1], (TextView) objects[5], (TextView) objects[9]);
        // These casts only check the types of views the parent does not expose; a mismatch throws
        // ClassCastException.
        ImageView image2 = (ImageView) objects[2];

        ImageView image5 = (ImageView) objects[6];

        TextView text3 = (TextView) objects[3];

        TextView text7 = (TextView) objects[7];

        TextView text4 = (TextView) objects[4];

        TextView text8 = (TextView) objects[8];


        ScrollView container = (ScrollView) objects[0];
        container.setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        // invalidateAll sets dirtyFlags to 1 and requests a rebind, and executeBindings resets it
        // to 0.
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
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
