/*
 * Wires the inflated accessibility layout to its fragment so that tapping the back button
 * navigates up. The constructor maps the view tree into an array once, hands the typed views to
 * the parent binding, registers itself on the root view and marks everything dirty. A later
 * executeBindings pass, reached through requestRebind, attaches the shared click listener to the
 * back button when the full-rebind bit is set. Clicks come back into onClicked, which uses
 * whichever fragment was last stored by setAccessibilityFragment.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.fragment.NavHostFragment;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.onboarding.AccessibilityFragment;

public class FragmentAccessibilityBindingImpl extends FragmentAccessibilityBinding implements OnClickListener.Listener {
    public final OnClickListener clickListener;
    /**
     * Maps layout ids to slots in the array built by mapBindings. Slot 0 is the root layout. Slot
     * 1 has no entry here, so it is located by its view tag, and that tag is cleared once the view
     * is mapped.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 1 records a new fragment and bit 2 a full rebind. The initial -1 sets every bit until
     * the constructor's invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.webview, 3);
    }

    public FragmentAccessibilityBindingImpl(DataBindingComponent component, View view) {
        this(component, view, children(component, view));
    }

    // The views are mapped once and shared by all constructor arguments.
    private FragmentAccessibilityBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (AppCompatImageButton) views[1], (WebView) views[3]);
        backButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The id 1 given here is handed back to onClicked, which ignores it because this binding
        // sets no other listener.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    private static Object[] children(DataBindingComponent component, View view) {
        return ViewDataBinding.mapBindings(component, view, 4, null, viewIds);
    }

    @Override
    public final void onClicked(int id) {
        AccessibilityFragment accessibilityFragment = this.accessibilityFragment;
        // With no fragment stored, the click is dropped rather than passed to findNavController.
        if ((accessibilityFragment != null ? true : false)) {
            NavHostFragment.findNavController(accessibilityFragment).navigateUp();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so any flags set while this pass
            // runs stay for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind attaches the listener. A new fragment alone (bit 1) needs no view
        // change, because onClicked reads the field at click time.
        if ((dirtyFlags & 2) != 0L) {
            backButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setAccessibilityFragment(AccessibilityFragment pAccessibilityFragment) {
        // The fragment is stored before the flag is set, so a rebind triggered afterwards already
        // sees it.
        this.accessibilityFragment = pAccessibilityFragment;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int depth, Object object, int fieldId) {
        return false;
    }
}
