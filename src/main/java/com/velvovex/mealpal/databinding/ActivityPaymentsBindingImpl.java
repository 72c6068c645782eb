/*
 * Binds the payments layout to an ActivityPaymentDetails so the back button finishes that
 * activity. Views are found by ID or tag at construction, and one click callback is attached on
 * the first full rebind. Each click reads the current activity rather than one captured earlier.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.ActivityPaymentDetails;
import com.velvovex.mealpal.generated.callback.OnClickListener;

public class ActivityPaymentsBindingImpl extends ActivityPaymentsBinding implements OnClickListener.Listener {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Toolbar, WebView and progress bar are found by ID into slots 2 to 4; the toolbar goes to no
    // field. The back button at slot 1 is found through its tag, which is cleared below.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.progress, 4);
  }
  /**
   * Forwards back button clicks to onClicked with source id 1.
   */
  public final OnClickListener mCallback1;

  public ActivityPaymentsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ActivityPaymentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatImageButton) bindings[1]
        , (ProgressBar) bindings[4]
        , (WebView) bindings[3]
        );
    this.backButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-refresh bit that executeBindings checks before attaching the back
        // listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setActivity(ActivityPaymentDetails Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Marks only 0x1, which executeBindings does not test, so the listener is not reattached;
      // none is needed, since onClicked reads mActivity on each click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Example: after construction the flags are 0x2, so the first pass attaches mCallback1; a
    // later setActivity leaves only 0x1, and the next pass skips this step.
    if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void onClicked(int sourceId) {
    // localize variables for thread safety
    ActivityPaymentDetails activity = mActivity;
    // activity != null
    boolean activityJavaLangObjectNull = (activity) != (null);
    // Before setActivity is called, or after it sets null, a back click does nothing.
    if (activityJavaLangObjectNull) {
        activity.finish();
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
