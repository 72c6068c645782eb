// Stand-in for androidx.databinding's runtime, written for this app from its callers (the
// generated bindings in com.velvovex.mealpal.databinding), not from the library's source.
package androidx.databinding;

import kotlinx.coroutines.flow.StateFlow;

/** Registers StateFlows on bindings. */
public final class ViewDataBindingKtx {
  private ViewDataBindingKtx() {
  }

  /**
   * Watches flow as local field localFieldId of binding, while the binding's lifecycle owner is
   * at least STARTED: each new value calls the binding's onFieldChange and, when that returns
   * true, schedules a rebind. Another flow replaces this one; null stops watching.
   */
  public static void updateStateFlowRegistration(ViewDataBinding binding, int localFieldId,
      StateFlow<?> flow) {
    binding.updateRegistration(localFieldId, flow);
  }
}
