// Stand-in for androidx.databinding's runtime, written for this app from its callers (the
// generated bindings in com.velvovex.mealpal.databinding), not from the library's source.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Holds a ViewStub of a binding's layout. When the stub is inflated and the inflated layout is a
 * data-bound one, its binding is made and kept in mViewDataBinding.
 */
public class ViewStubProxy {
  /** The binding whose layout holds the stub; set by that binding. */
  public ViewDataBinding mContainingBinding;

  /** The binding of the inflated layout, or null until then (or if it has none). */
  public ViewDataBinding mViewDataBinding;

  private final ViewStub mViewStub;

  public ViewStubProxy(ViewStub viewStub) {
    mViewStub = viewStub;
    viewStub.setOnInflateListener((stub, inflated) -> {
      Object tag = inflated.getTag();
      if (tag instanceof String && ((String) tag).startsWith("layout/")) {
        mViewDataBinding = DataBindingUtil.bind(null, inflated, stub.getLayoutResource());
      }
    });
  }

  /** The stub, until it is inflated. */
  public ViewStub getViewStub() {
    return mViewStub;
  }
}
