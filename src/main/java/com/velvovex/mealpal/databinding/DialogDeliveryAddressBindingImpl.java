/*
 * Concrete binding for the delivery address layout. It finds eight views by id, hands the submit
 * button, result list and address input to its superclass, and links itself to the root. No
 * variables or listeners are bound, so the dirty-flag methods only track whether a rebind has been
 * requested, and executeBindings just clears that request.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.R;

public class DialogDeliveryAddressBindingImpl extends DialogDeliveryAddressBinding  {

    /**
     * Each value is the view's slot in the bindings array. Slots 1 to 8 come from here and slot 0
     * is the root FrameLayout, hence 9 slots in mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds.put(R.id.place_autocomplete, 4);
        sViewsWithIds.put(R.id.searchResult, 5);
        sViewsWithIds.put(R.id.searchText, 6);
        sViewsWithIds.put(R.id.otherResultText, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1.
     */
    public long mDirtyFlags = -1;

    public DialogDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 becomes submitButton, slot 5 resultList and slot 6 addressInput, following the
        // superclass parameter order rather than the slot order.
        super(bindingComponent, root
            , (Button) bindings[8]
            , (RecyclerView) bindings[5]
            , (AppCompatEditText) bindings[6]
        );
        // views mapped by id that are not exposed
        ImageView icon = (ImageView) bindings[1];
        TextView otherResultText = (TextView) bindings[7];
        ConstraintLayout placeAutocomplete = (ConstraintLayout) bindings[4];
        TextView message = (TextView) bindings[3];
        TextView title = (TextView) bindings[2];
        // initialize fields
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding under R.id.dataBinding on the root so it can be retrieved from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the only flag, 0x1, under the lock shared with executeBindings, then schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction or invalidateAll until executeBindings clears the flag.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields exist, so field changes never request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to push into views, so clearing the flags is the whole pass.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
