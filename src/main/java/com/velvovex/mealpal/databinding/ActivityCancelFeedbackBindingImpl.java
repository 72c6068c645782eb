/*
 * A concrete binding for the cancel-feedback layout. It maps 28 view slots from the inflated
 * layout, passes the ones the parent exposes to its constructor, and binds no data. Its dirty-flag
 * methods only report and clear a pending rebind.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velvovex.mealpal.R;

public class ActivityCancelFeedbackBindingImpl extends ActivityCancelFeedbackBinding {

    /**
     * -1 marks everything pending until the constructor's invalidateAll narrows it to 1;
     * executeBindings then sets it to 0.
     */
    public long dirtyFlags = -1;

    /**
     * Maps each layout id to its array slot; slot 0, the root FrameLayout, is not listed.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.l_progress, 1);
        viewsWithIds.put(R.id.header_image, 2);
        viewsWithIds.put(R.id.header_text, 3);
        viewsWithIds.put(R.id.subheader_text, 4);
        viewsWithIds.put(R.id.separator, 5);
        viewsWithIds.put(R.id.help_improve_header, 6);
        viewsWithIds.put(R.id.help_improve_subheader, 7);
        viewsWithIds.put(R.id.fl_seekbar, 8);
        viewsWithIds.put(R.id.seek_bar, 9);
        viewsWithIds.put(R.id.v_seekbar_line, 10);
        viewsWithIds.put(R.id.seek_scale, 11);
        viewsWithIds.put(R.id.num_0, 12);
        viewsWithIds.put(R.id.num_1, 13);
        viewsWithIds.put(R.id.num_2, 14);
        viewsWithIds.put(R.id.num_3, 15);
        viewsWithIds.put(R.id.num_4, 16);
        viewsWithIds.put(R.id.num_5, 17);
        viewsWithIds.put(R.id.num_6, 18);
        viewsWithIds.put(R.id.num_7, 19);
        viewsWithIds.put(R.id.num_8, 20);
        viewsWithIds.put(R.id.num_9, 21);
        viewsWithIds.put(R.id.num_10, 22);
        viewsWithIds.put(R.id.very_likely_label, 23);
        viewsWithIds.put(R.id.comments_label, 24);
        viewsWithIds.put(R.id.et_comments, 25);
        viewsWithIds.put(R.id.tv_submit_feedback, 26);
        viewsWithIds.put(R.id.tv_reactivate_account, 27);
    }

    public ActivityCancelFeedbackBindingImpl(DataBindingComponent root, View rootView) {
        // 28 slots cover the root plus the 27 listed ids.
        this(root, rootView, ViewDataBinding.mapBindings(root, rootView, 28, null, viewsWithIds));
    }

    private ActivityCancelFeedbackBindingImpl(DataBindingComponent root, View rootView, Object[] rootViewObjects) {
        // Slots 12 to 21 are num_0 to num_9, and 22 is num_10, which is passed third to match the
        // parent's argument order. 25 is et_comments, 1 is l_progress, 9 is seek_bar, 10 is
        // v_seekbar_line, 4 is subheader_text, 27 is tv_reactivate_account and 26 is
        // tv_submit_feedback.
        super(root, rootView, (TextInputEditText) rootViewObjects[25], (View) rootViewObjects[1], (TextView) rootViewObjects[12], (TextView) rootViewObjects[13], (TextView) rootViewObjects[22], (TextView) rootViewObjects[14], (TextView) rootViewObjects[15], (TextView) rootViewObjects[16], (TextView) rootViewObjects[17], (TextView) rootViewObjects[18], (TextView) rootViewObjects[19], (TextView) rootViewObjects[20], (TextView) rootViewObjects[21], (SeekBar) rootViewObjects[9], (TextView) rootViewObjects[4], (TextView) rootViewObjects[27], (TextView) rootViewObjects[26], (FrameLayout) rootViewObjects[10]);
        // These casts check the types of views the parent does not expose; a layout with another
        // view class at one of these ids throws ClassCastException here.
        TextView commentsLabel = (TextView) rootViewObjects[24];

        FrameLayout frame = (FrameLayout) rootViewObjects[8];

        ImageView headerImage = (ImageView) rootViewObjects[2];

        TextView headerText = (TextView) rootViewObjects[3];

        TextView helpImproveHeader = (TextView) rootViewObjects[6];

        TextView helpImproveSubheader = (TextView) rootViewObjects[7];

        ConstraintLayout constraintLayout = (ConstraintLayout) rootViewObjects[11];

        View separator = (View) rootViewObjects[5];

        TextView veryLikelyLabel = (TextView) rootViewObjects[23];


        // Slot 0 is the root FrameLayout, and its tag is cleared once mapping is done.
        FrameLayout progressViewcons = (FrameLayout) rootViewObjects[0];
        progressViewcons.setTag(null);

        // Storing the binding on the root under R.id.dataBinding lets it be found from that view.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this binding uses, then requests a rebind that lets
            // executeBindings clear it.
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
        // No fields are observed, so this returns false for every change.
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flags is enough for hasPendingBindings() to report no pending work.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
