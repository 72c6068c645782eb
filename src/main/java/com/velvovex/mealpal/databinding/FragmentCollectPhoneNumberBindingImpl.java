package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvovex.mealpal.R;

public class FragmentCollectPhoneNumberBindingImpl extends FragmentCollectPhoneNumberBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The root at slot 0 includes layout_phone_number_collection, whose binding lands in slot 1.
    sIncludes.setIncludes(0, new String[] {"layout_phone_number_collection"}, new int[] {1}, new int[] {R.layout.layout_phone_number_collection});
  }

  public FragmentCollectPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots hold the root LinearLayout and the included binding, so no id map is needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private FragmentCollectPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (com.velvovex.mealpal.databinding.LayoutPhoneNumberCollectionBinding) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // When the included binding exists, setContainedBinding points it back at this binding.
    if (phoneNumberCollection != null) {
      setContainedBinding(phoneNumberCollection);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks the full refresh. Bit 0x1 is left for onFieldChange() to set when the included binding
        // changes.
        mDirtyFlags = 0x2L;
    }
    // The included binding runs invalidateAll() before requestRebind() runs on this one.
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
    // Pending work in the included binding counts as pending here too.
    if (phoneNumberCollection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only local field 0, the included binding, is handled; any other id returns false.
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
    // The included binding gets executeBindingsOn after this binding's flags are cleared.
    executeBindingsOn(phoneNumberCollection);
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Forwarded so the included binding uses the same lifecycle owner.
    phoneNumberCollection.setLifecycleOwner(owner);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
