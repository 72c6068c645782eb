/*
 * Concrete binding for the coupon phone-verification layout, which owns a nested
 * LayoutVerificationCodeFormBinding. mapBindings fills five slots and creates the nested binding
 * from the include table, and the private constructor casts the slots into the parent fields.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each act on this
 * binding and then on the form. onFieldChange turns a whole-form change into dirty bit 0x1.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvovex.mealpal.R;

public class FragmentCouponPhoneVerificationBindingImpl extends FragmentCouponPhoneVerificationBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // The include sits inside the view in slot 1, the LinearLayout, and its binding goes to slot
    // 3. The five slots cover the root (0), that LinearLayout (1), in_progress (2), the form (3)
    // and iv_close (4).
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[] {"layout_verification_code_form"}, new int[] {3}, new int[] {R.layout.layout_verification_code_form});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.in_progress, 2);
    sViewsWithIds.put(R.id.iv_close, 4);
  }

  public FragmentCouponPhoneVerificationBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentCouponPhoneVerificationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.velvovex.mealpal.databinding.LayoutVerificationCodeFormBinding) bindings[3]
        , (android.view.View) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
    // setContainedBinding points the form at this binding only when the form binding exists.
    if(verificationCodeForm!= null) {
      setContainedBinding(verificationCodeForm);
    }
    ((FrameLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Lets the data binding library look this binding up from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 asks for a full refresh. 0x1 is kept for form changes flagged in onFieldChange().
        mDirtyFlags = 0x2L;
    }
    // The form runs invalidateAll() before requestRebind() runs here.
    verificationCodeForm.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A rebind is still pending when the form has one, even if this binding's own flags are clear.
    if (verificationCodeForm.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Local field 0 is the form binding, and the method returns false for any other id.
    if (localFieldId != 0) {
        return false;
    }
    LayoutVerificationCodeFormBinding changedBinding = (LayoutVerificationCodeFormBinding) object;
    // field id 0 stands for a change of every property
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
            changed = true;
        }
    }
    // Returns true only for fieldId 0; any other property change on the form leaves the flags
    // alone and reports no change.
    return changed;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // executeBindingsOn runs on the form after this binding's flags are cleared.
    executeBindingsOn(verificationCodeForm);
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner owner) {
    // Passing the same owner to the form keeps its LiveData observation tied to the lifecycle that
    // this binding uses.
    super.setLifecycleOwner(owner);
    verificationCodeForm.setLifecycleOwner(owner);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
