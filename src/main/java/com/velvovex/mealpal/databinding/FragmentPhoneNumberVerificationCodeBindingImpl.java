/*
 * Builds the phone verification binding and ties its rebind cycle to the included form binding.
 * Static tables tell mapBindings which slot holds the loader and which holds the included form.
 * The constructor then registers the form as a contained binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to the form, so the parent
 * and the child invalidate, report pending work and rebind together. A change reported by the form
 * for local field 0 sets a dirty bit on this binding.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import com.velvovex.mealpal.BR;

public class FragmentPhoneNumberVerificationCodeBindingImpl extends FragmentPhoneNumberVerificationCodeBinding  {

    /**
     * Describes the included layouts; mapBindings uses it to create a child binding for the
     * include instead of storing a plain view.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the same 4 slots that mapBindings allocates.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Declares that the view in slot 1, the LinearLayout, contains an include of
        // layout_verification_code_form whose binding goes into slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_verification_code_form"},
            new int[] {3},
            new int[] {com.velvovex.mealpal.R.layout.layout_verification_code_form});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velvovex.mealpal.R.id.loader, 2);
    }
    public long mDirtyFlags = -1L;

    public FragmentPhoneNumberVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root FrameLayout, 1 the LinearLayout that holds the include, 2 the
        // loader and 3 the included form binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneNumberVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.velvovex.mealpal.databinding.LayoutVerificationCodeFormBinding) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Registers the form as a child of this binding so the two share the parent's rebind
        // handling.
        setContainedBinding(this.verificationCodeForm);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        root.setTag(com.velvovex.mealpal.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, kept apart from 0x1, which onChangeVerificationCodeForm uses to
                // record a change inside the child.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full refresh of the parent also refreshes the
        // included form.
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
        // The parent reports pending work when the child does, even if its own flags are clear.
        if (verificationCodeForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the child so LiveData expressions inside the included
        // form also follow it.
        verificationCodeForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included form binding, the one slot reserved by the superclass
            // constructor.
            case 0 :
                return onChangeVerificationCodeForm((com.velvovex.mealpal.databinding.LayoutVerificationCodeFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVerificationCodeForm(com.velvovex.mealpal.databinding.LayoutVerificationCodeFormBinding VerificationCodeForm, int fieldId) {
        // BR._all signals that the whole child changed; any narrower field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flags, runs the child's pending bindings so the included form is
        // updated in the same pass.
        executeBindingsOn(verificationCodeForm);
    }
}
