/*
 * Holds the help screen's text views and the HelpFragment the layout is bound to, and inflates the
 * fragment_help layout. The implementation's setFragment stores the fragment in mFragment and
 * queues a rebind. getFragment returns whatever was last stored, which is null before any call.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.fragment.HelpFragment;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  public static final int ZERO;

  public final TextView privacySettings;

  public final TextView tvAppVersion;

  public final TextView tvContactSupport;

  public final TextView tvHeader;

  public final TextView tvSeeFaqs;

  public HelpFragment mFragment;

  static {
    ZERO = 0;
  }

  public FragmentHelpBinding(Object _bindingComponent, View _root,
      TextView tvHeader, TextView privacySettings, TextView tvAppVersion, TextView tvContactSupport,
      TextView tvSeeFaqs) {
    super(0, _root, _bindingComponent);
    this.tvHeader = tvHeader;
    this.privacySettings = privacySettings;
    this.tvAppVersion = tvAppVersion;
    this.tvContactSupport = tvContactSupport;
    this.tvSeeFaqs = tvSeeFaqs;
  }

  public abstract void setFragment(HelpFragment fragment);

  public HelpFragment getFragment() {
    return mFragment;
  }

  public static FragmentHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes fragment_help to inflateInternal. The one-argument overload calls this with a null
   * parent and attachToRoot false, so the view comes back unattached.
   */
  public static FragmentHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, null);
  }
}
