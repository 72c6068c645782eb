/*
 * Binds a ReservationCell to a reservation row. setCell stores the cell and marks it dirty, and
 * executeBindings then reads the title, subtitle, meal title, badge, image URL and reusable flag
 * and writes them to the views. When the cell changes or a full invalidate is pending, all texts,
 * both visibilities and the image are rewritten together. A click on the root goes through a
 * generated OnClickListener to onClicked, which forwards it to the current cell. Dirty bits are
 * read and written while synchronized on the binding.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.myreservations.ReservationCell;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

public class CellReservationBindingImpl extends CellReservationBinding implements OnClickListener.Listener {

    /**
     * bit 0x1 is set by setCell and 0x2 by invalidateAll(); executeBindings() rebinds all views when either is set, but sets
     * the click listener only on 0x2
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final OnClickListener mCallback2;

    public CellReservationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots, the root and the six bound views, and no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }
    private CellReservationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 5 is the title, 4 the subtitle, 6 the
        // detail, 1 the image, 2 the status and 3 the time.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (ShapeableImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // The tags used to locate each view are cleared once the view is held in a field.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // onClicked ignores the source id, so every click on the row goes to the
        // same handler
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClicked(int sourceId) {
        // mCell is read at click time, so the latest cell set is the one notified, and a null cell
        // makes the click do nothing.
        ReservationCell cell = mCell;
        if (cell != null) {
            cell.onClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits raised while views are
            // being written stay set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReservationCell cell = mCell;
        int detailVisibility = View.VISIBLE;
        long cellDirty = dirtyFlags & 0x3L;
        String cellTitle;
        String cellStatus;
        String cellImageUrl;
        CharSequence cellLabelDate;
        CharSequence cellDetail;
        int statusVisibility;
        if (cellDirty != 0L) {
            boolean cellIsReusable;
            if (cell != null) {
                cellTitle = cell.getTitle(mRoot.getContext());
                cellStatus = cell.getSubTitle(mRoot.getContext());
                cellImageUrl = cell.getImageUrl2();
                cellLabelDate = cell.getMealTitle(mRoot.getContext());
                cellDetail = cell.getBadge(mRoot.getContext());
                cellIsReusable = cell.isReusable();
            } else {
                // With a null cell every text and the image URL become null, and the status view
                // is hidden because reusable is false.
                cellTitle = null;
                cellStatus = null;
                cellImageUrl = null;
                cellLabelDate = null;
                cellDetail = null;
                cellIsReusable = false;
            }
            if (cellDirty != 0L) {
                dirtyFlags |= cellIsReusable ? 0x8L : 0x4L;
            }
            boolean detailMissing = cellDetail == null;
            // Reusable true gives VISIBLE and false gives GONE, so the status view appears only
            // for reusable cells.
            statusVisibility = cellIsReusable ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= detailMissing ? 0x20L : 0x10L;
            }
            // keep the row height when there is no detail text
            if (detailMissing) {
                detailVisibility = View.INVISIBLE;
            }
        } else {
            cellTitle = null;
            cellStatus = null;
            cellImageUrl = null;
            cellLabelDate = null;
            cellDetail = null;
            statusVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, cellTitle);
            TextViewBindingAdapter.setText(this.subtitleText, cellStatus);
            TextViewBindingAdapter.setText(this.detailText, cellDetail);
            this.detailText.setVisibility(detailVisibility);
            DataBindingUtilsKt.loadImage(this.imageView, cellImageUrl, null);
            this.statusView.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.timeText, cellLabelDate);
        }
        // set only after invalidateAll(), not on each setCell, because the callback reads mCell itself when
        // clicked
        if ((dirtyFlags & 0x2L) != 0L) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops a pending 0x1, which is harmless because 0x2 alone passes the
            // 0x3 test and also attaches the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setCell(ReservationCell cell) {
        // The cell is stored before its flag is raised, so the pass triggered by the flag reads
        // the new cell.
        this.mCell = cell;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified and a rebind is scheduled only after 0x1 is set, so the scheduled
        // pass finds it.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this always reports that nothing changed.
        return false;
    }
}
