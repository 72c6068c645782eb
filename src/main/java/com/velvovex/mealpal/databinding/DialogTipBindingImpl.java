/*
 * Concrete tip-dialog binding. mapBindings fills eleven slots from the id table, the private
 * constructor casts slots 1 to 10 into the superclass fields and reads slot 0 as the root
 * FrameLayout, and then it registers itself on the root. No data is bound, so the dirty-flag word
 * only marks whether executeBindings() still has to run, and executeBindings() does nothing except
 * zero it.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class DialogTipBindingImpl extends DialogTipBinding {

    /**
     * Id-to-slot table covering slots 1 to 10; unlike the sold-out and time-picker tables, every
     * mapped view is kept in a field.
     */
    public static final SparseIntArray tipViewIndexes;

    public long tipDirtyFlags = -1L;

    static {
        tipViewIndexes = new SparseIntArray();
        tipViewIndexes.put(R.id.iv_dismiss, 1);
        tipViewIndexes.put(R.id.tv_title, 2);
        tipViewIndexes.put(R.id.tv_send_high_five, 3);
        tipViewIndexes.put(R.id.ll_kudos_sent, 4);
        tipViewIndexes.put(R.id.fl_loading_send_high_five, 5);
        tipViewIndexes.put(R.id.pb_loading_send_high_five, 6);
        tipViewIndexes.put(R.id.tv_give_tip, 7);
        tipViewIndexes.put(R.id.fl_loading_give_tip, 8);
        tipViewIndexes.put(R.id.pb_loading_give_tip, 9);
        tipViewIndexes.put(R.id.viewKonfetti, 10);
    }

    public DialogTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: slot 0 for the root plus the ten ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, tipViewIndexes));
    }

    private DialogTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field order: 8 giveTipLoadingFrame, 5 sendHighFiveLoadingFrame, 1 dismissIcon, 4
        // kudosSentLayout, 9 giveTipLoading, 6 sendHighFiveLoading, 7 giveTipText, 3
        // sendHighFiveText, 2 titleText, 10 konfettiView.
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (nl.dionsegijn.konfetti.KonfettiView) bindings[10]
        );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Registering the binding on the root lets ViewDataBinding.getBinding(root) find it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.tipDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.tipDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding pending until executeBindings() sets it back to
            // 0.
            this.tipDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
