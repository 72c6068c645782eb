/*
 * Concrete binding for the workpal-match dialog that wires two click targets to the MatchDialog
 * variable. The constructor maps five slots, keeps the close icon itself, creates one
 * OnClickListener per target with ids 1 and 2, and then calls invalidateAll(). executeBindings()
 * attaches those listeners when the full-rebind bit is set, and onClicked() routes either id to
 * matchDialog.dismiss(). setMatchDialog() only stores the dialog and flags a change, because the
 * handlers read the field at click time.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;

public class DialogWorkpalMatchBindingImpl extends DialogWorkpalMatchBinding implements OnClickListener.Listener {

    /**
     * Only title (slot 3) and recycler (slot 4) are found by id, and slot 3 is not kept. Slots 1
     * and 2 are filled by mapBindings from view tags, which is why those views have their tags
     * cleared afterwards.
     */
    public static final SparseIntArray workpalMatchViewIndexes;

    // 0x1: matchDialog changed, 0x2: full rebind requested
    public long workpalMatchDirtyFlags = -1L;
    public final AppCompatImageView closeIcon;
    /**
     * Created with source id 1, so a click on the close icon reaches case 1 of onClicked.
     */
    public final OnClickListener closeIconClickListener;
    public final OnClickListener cancelTextClickListener;

    static {
        workpalMatchViewIndexes = new SparseIntArray();
        workpalMatchViewIndexes.put(R.id.title, 3);
        workpalMatchViewIndexes.put(R.id.recycler, 4);
    }

    public DialogWorkpalMatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, workpalMatchViewIndexes));
    }

    private DialogWorkpalMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes cancelText and slot 4 the recycler. The close icon in slot 1 is stored in
        // this class because the superclass has no field for it.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );

        this.cancelText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.closeIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.closeIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 are the sourceId values onClicked switches on. Both listeners exist before
        // invalidateAll() sets bit 0x2, the bit on which executeBindings() attaches them.
        closeIconClickListener = new OnClickListener(this, 1);
        cancelTextClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClicked(int sourceId) {
        boolean viewModelNotNull;
        // Ids 1 and 2 both dismiss the dialog; any other id matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                // Reads the field once into a local, so the null check and the dismiss call see
                // the same object even if setMatchDialog runs in between.
                com.velvovex.mealpal.changereservation.dialogs.MatchDialog viewModel = matchDialog;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.dismiss();
                }
                return;
            }
            case 2: {
                com.velvovex.mealpal.changereservation.dialogs.MatchDialog viewModel = matchDialog;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.dismiss();
                }
                return;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a bit raised after the clear by
            // setMatchDialog or invalidateAll is kept for the next pass instead of being lost.
            dirtyFlags = this.workpalMatchDirtyFlags;
            this.workpalMatchDirtyFlags = 0;
        }
        // Only invalidateAll() sets 0x2, so the listeners are attached on a full rebind. For
        // example, flags 2 after construction attach both listeners, while flags 1 from
        // setMatchDialog attach nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelText.setOnClickListener(cancelTextClickListener);
            this.closeIcon.setOnClickListener(closeIconClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.workpalMatchDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending 0x1 bit; executeBindings() never tests 0x1, so no work
            // is skipped.
            this.workpalMatchDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setMatchDialog(com.velvovex.mealpal.changereservation.dialogs.MatchDialog MatchDialog) {
        // Clicks read this field directly, so the new dialog is the one dismissed on the next
        // click even before any rebind runs.
        this.matchDialog = MatchDialog;
        synchronized (this) {
            workpalMatchDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
