/*
 * Abstract base for the accessibility screen binding. It holds a back button and a WebView as
 * final fields, plus an AccessibilityFragment variable set through the abstract setter and read by
 * the getter. The static inflate helpers build the binding from the fragment_accessibility layout
 * through ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAccessibilityBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    /**
     * The WebView is only exposed as a field; nothing in this class loads content into it.
     */
    public final android.webkit.WebView contentWebView;
    /**
     * Written through setAccessibilityFragment; Kotlin callers reach it as a property.
     */
    protected com.velvovex.mealpal.onboarding.AccessibilityFragment accessibilityFragment;

    static {
        DEFAULT_ID = 0;
    }

    public FragmentAccessibilityBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatImageButton backButton, android.webkit.WebView contentWebView) {
        super(0, root, bindingComponent);
        this.backButton = backButton;
        this.contentWebView = contentWebView;
    }

    public abstract void setAccessibilityFragment(com.velvovex.mealpal.onboarding.AccessibilityFragment accessibilityFragment);

    public com.velvovex.mealpal.onboarding.AccessibilityFragment getAccessibilityFragment() {
      // Returns null until setAccessibilityFragment has stored a value.
      return accessibilityFragment;
    }

    public static FragmentAccessibilityBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static FragmentAccessibilityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component to inflateInternal.
        return ViewDataBinding.<FragmentAccessibilityBinding>inflateInternal(inflater, R.layout.fragment_accessibility, root, attachToRoot, null);
    }
}
