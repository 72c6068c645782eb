package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvovex.mealpal.R;

public class FragmentCollectPhoneNumberCouponBindingImpl extends FragmentCollectPhoneNumberCouponBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Root slot 0 includes layout_phone_number_collection into slot 1.
    sIncludes.setIncludes(0, new String[] {"layout_phone_number_collection"}, new int[] {1}, new int[] {R.layout.layout_phone_number_collection});
    sViewsWithIds = new SparseIntArray();
    // The close icon takes slot 2, after the include, which makes 3 slots in all.
    sViewsWithIds.put(R.id.iv_close, 2);
  }

  public FragmentCollectPhoneNumberCouponBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 3 slots: the root, the included binding and the close icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentCollectPhoneNumberCouponBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (com.velvovex.mealpal.databinding.LayoutPhoneNumberCollectionBinding) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // setContainedBinding points the included binding at this one only when that binding exists.
    if (phoneNumberCollection != null) {
      setContainedBinding(phoneNumberCollection);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 requests the full refresh. 0x1 is left for onFieldChange() to set when the included binding
        // changes.
        mDirtyFlags = 0x2L;
    }
    // The included binding runs invalidateAll() first, then requestRebind() runs on this one.
    phoneNumberCollection.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also true when only the included binding has pending work.
    if (phoneNumberCollection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Local field 0 is the included binding; other ids are ignored.
    if (localFieldId != 0) {
        return false;
    }
    LayoutPhoneNumberCollectionBinding changedBinding = (LayoutPhoneNumberCollectionBinding) object;
    // field id 0 stands for a change of every property
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
            changed = true;
        }
    }
    return changed;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // executeBindingsOn runs on the included binding after this binding's flags are cleared.
    executeBindingsOn(phoneNumberCollection);
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Keeps the included binding on the same lifecycle owner.
    phoneNumberCollection.setLifecycleOwner(owner);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
