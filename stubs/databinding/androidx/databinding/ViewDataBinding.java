// Stand-in for androidx.databinding's runtime, written for this app from its callers (the
// generated bindings in com.velvovex.mealpal.databinding), not from the library's source.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Base of every generated binding. It maps the views of a layout, watches the observables that
 * the binding registers, and runs the binding's executeBindings on the main thread when one of
 * them changes.
 */
public abstract class ViewDataBinding implements Observable {

  /** Passed by bindings that register an Observable; any kind of observable is accepted anyway. */
  public static final Object CREATE_PROPERTY_LISTENER = new Object();

  /** Build.VERSION.SDK_INT, as getBuildSdkInt returns it to the generated code. */
  private static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

  /** The binding that includes this one, or null. Its rebinds run this binding too. */
  public ViewDataBinding mContainingBinding;

  /** The root view of the layout. */
  protected final View mRoot;
  private final Registration[] registrations;
  private final List<OnPropertyChangedCallback> propertyCallbacks = new ArrayList<>();
  private final Runnable rebind = this::rebindNow;
  private final LifecycleEventObserver startObserver = (source, event) -> {
    if (event == Lifecycle.Event.ON_START) {
      retryDeferredRebind();
    }
  };
  private LifecycleOwner lifecycleOwner;
  private boolean rebindPosted;
  private boolean rebindDeferred;
  private boolean executing;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.mRoot = root;
    this.registrations = new Registration[localFieldCount];
  }

  protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
    this(bindingComponent, root, localFieldCount);
  }

  public View getRoot() {
    return mRoot;
  }

  // ---- invalidateAll ----

  /**
   * Marks every expression dirty and asks for a rebind. An Impl that does not override this keeps
   * its own dirty flags, so it only gets the rebind request.
   */
  public void invalidateAll() {
    requestRebind();
  }

  // ---- hasPendingBindings ----

  public boolean hasPendingBindings() {
    return false;
  }

  // ---- executeBindings ----

  /** Writes the dirty expressions to the views. Called on the main thread. */
  public void executeBindings() {
  }

  // ---- onFieldChange ----

  /**
   * Called when the observable registered at localFieldId changes; returns true when the
   * binding has become dirty and needs a rebind.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // ---- rebinding ----

  /**
   * Schedules executePendingBindings on the main thread, at most one at a time. A binding
   * included in another passes the request to it. While the lifecycle owner is below STARTED
   * the request waits until the owner starts.
   */
  public void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    synchronized (this) {
      if (!ownerStarted()) {
        rebindDeferred = true;
        return;
      }
      if (rebindPosted) {
        return;
      }
      rebindPosted = true;
    }
    new Handler(Looper.getMainLooper()).post(rebind);
  }

  /** Runs the pending bindings now; a binding included in another runs its container's. */
  public void executePendingBindings() {
    if (mContainingBinding != null) {
      mContainingBinding.executePendingBindings();
    } else {
      runPendingBindings();
    }
  }

  public void refreshBindings() {
    executePendingBindings();
  }

  /** Runs the pending bindings of an included binding, as part of this binding's pass. */
  protected static void executeBindingsOn(ViewDataBinding other) {
    other.runPendingBindings();
  }

  /** Makes child a binding that this one includes: its rebind requests come here. */
  protected void setContainedBinding(ViewDataBinding child) {
    if (child != null) {
      child.mContainingBinding = this;
    }
  }

  private void runPendingBindings() {
    if (executing) {
      // Asked again from inside executeBindings: run once more after this pass.
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) {
      return;
    }
    executing = true;
    try {
      executeBindings();
    } finally {
      executing = false;
    }
  }

  private void rebindNow() {
    synchronized (this) {
      rebindPosted = false;
      if (!ownerStarted()) {
        rebindDeferred = true;
        return;
      }
    }
    executePendingBindings();
  }

  /** Requests the rebind that waited for the lifecycle owner, once the owner allows it. */
  private void retryDeferredRebind() {
    synchronized (this) {
      if (!rebindDeferred || !ownerStarted()) {
        return;
      }
      rebindDeferred = false;
    }
    requestRebind();
  }

  private boolean ownerStarted() {
    LifecycleOwner owner = lifecycleOwner;
    return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
  }

  // ---- lifecycle owner ----

  /** Sets the owner whose lifecycle gates rebinds and the LiveData and StateFlow observers. */
  public void setLifecycleOwner(LifecycleOwner owner) {
    if (owner == lifecycleOwner) {
      return;
    }
    if (lifecycleOwner != null) {
      lifecycleOwner.getLifecycle().removeObserver(startObserver);
    }
    lifecycleOwner = owner;
    if (owner != null) {
      owner.getLifecycle().addObserver(startObserver);
    }
    for (Registration registration : registrations) {
      if (registration != null) {
        registration.ownerChanged(owner);
      }
    }
    retryDeferredRebind();
  }

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  /** Stops every observer of this binding and drops its lifecycle owner. */
  public void unbind() {
    for (int id = 0; id < registrations.length; id++) {
      updateRegistration(id, null);
    }
    setLifecycleOwner(null);
  }

  // ---- registrations ----

  /**
   * Watches an androidx.databinding.Observable, a LiveData or a kotlinx StateFlow as local field
   * localFieldId: a change calls onFieldChange(localFieldId, observable, fieldId) and, if that
   * returns true, requestRebind. Registering another observable replaces the old one; null just
   * removes it. LiveData and StateFlow are observed only while a lifecycle owner is set, and
   * deliver changes while it is at least STARTED.
   */
  protected void updateRegistration(int localFieldId, Object observable) {
    Registration old = registrations[localFieldId];
    if (old != null && old.target == observable) {
      return;
    }
    if (old != null) {
      old.remove();
    }
    registrations[localFieldId] = null;
    if (observable == null) {
      return;
    }
    Registration registration = new Registration(localFieldId, observable);
    registrations[localFieldId] = registration;
    registration.add();
  }

  protected void updateRegistration(int localFieldId, Object observable, Object listenerKind) {
    updateRegistration(localFieldId, observable);
  }

  private void handleFieldChange(int localFieldId, Object object, int fieldId) {
    if (onFieldChange(localFieldId, object, fieldId)) {
      requestRebind();
    }
  }

  /** One registered observable and the listener this binding put on it. */
  private final class Registration extends OnPropertyChangedCallback implements Observer<Object> {
    final int localFieldId;
    final Object target;
    // What is observed for target when it is a LiveData or a StateFlow.
    final LiveData<?> liveData;
    LifecycleOwner observingWith;

    @SuppressWarnings("unchecked")
    Registration(int localFieldId, Object target) {
      this.localFieldId = localFieldId;
      this.target = target;
      if (target instanceof LiveData) {
        liveData = (LiveData<?>) target;
      } else if (target instanceof StateFlow) {
        liveData = FlowLiveDataConversions.asLiveData((StateFlow<Object>) target);
      } else if (target instanceof Observable) {
        liveData = null;
      } else {
        throw new IllegalArgumentException("Cannot observe " + target.getClass().getName());
      }
    }

    void add() {
      if (liveData == null) {
        ((Observable) target).addOnPropertyChangedCallback(this);
      } else {
        ownerChanged(lifecycleOwner);
      }
    }

    void remove() {
      if (liveData == null) {
        ((Observable) target).removeOnPropertyChangedCallback(this);
      } else {
        ownerChanged(null);
      }
    }

    void ownerChanged(LifecycleOwner owner) {
      if (liveData == null) {
        return;
      }
      if (observingWith != null) {
        liveData.removeObserver(this);
      }
      observingWith = owner;
      if (owner != null) {
        liveData.observe(owner, this);
      }
    }

    private boolean current() {
      return registrations[localFieldId] == this;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      if (current()) {
        handleFieldChange(localFieldId, target, propertyId);
      }
    }

    @Override
    public void onChanged(Object value) {
      if (current()) {
        handleFieldChange(localFieldId, target, 0);
      }
    }
  }

  // ---- the binding itself as an Observable ----

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (propertyCallbacks) {
      propertyCallbacks.add(callback);
    }
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (propertyCallbacks) {
      propertyCallbacks.remove(callback);
    }
  }

  /** Tells this binding's own observers that its property fieldId changed. */
  public void notifyPropertyChanged(int fieldId) {
    List<OnPropertyChangedCallback> callbacks;
    synchronized (propertyCallbacks) {
      callbacks = new ArrayList<>(propertyCallbacks);
    }
    for (OnPropertyChangedCallback callback : callbacks) {
      callback.onPropertyChanged(this, fieldId);
    }
  }

  /** Sets a layout variable by its BR id; false when this layout has no such variable. */
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  // ---- view mapping ----

  /**
   * Finds the views of a freshly inflated layout and returns them by binding slot:
   * <ul>
   *   <li>the root, when its tag is "layout/NAME_0", goes to slot 0;
   *   <li>a view tagged "binding_N" goes to slot N;
   *   <li>a view whose id is a key of viewsWithIds goes to the slot mapped to that id, if that
   *       slot is still empty;
   *   <li>a child tagged "layout/NAME_..." of the view in slot S, where includes lists NAME for
   *       slot S, is bound as that included layout and its binding goes to the slot given for it.
   * </ul>
   * The whole view tree under root is walked.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  /** mapBindings for a layout that includes no other layouts. */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, SparseIntArray viewsWithIds) {
    return mapBindings(bindingComponent, root, numBindings, null, viewsWithIds);
  }

  private static void mapView(DataBindingComponent component, View view, Object[] bindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    Object tag = view.getTag();
    String tagText = tag instanceof String ? (String) tag : null;
    int slot = -1;
    if (isRoot && tagText != null && tagText.startsWith("layout/")) {
      slot = 0;
    } else if (tagText != null && tagText.matches("binding_\\d+")) {
      slot = Integer.parseInt(tagText.substring("binding_".length()));
    }
    if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
      bindings[slot] = view;
    }
    int id = view.getId();
    if (viewsWithIds != null && id != View.NO_ID) {
      int idSlot = viewsWithIds.get(id, -1);
      if (idSlot >= 0 && idSlot < bindings.length && bindings[idSlot] == null) {
        bindings[idSlot] = view;
        if (slot < 0) {
          slot = idSlot;
        }
      }
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (includes != null && slot >= 0 && bindInclude(component, child, slot, bindings, includes)) {
        continue;
      }
      mapView(component, child, bindings, includes, viewsWithIds, false);
    }
  }

  /** Binds child as a layout included in the view at parentSlot; false if it is not one. */
  private static boolean bindInclude(DataBindingComponent component, View child, int parentSlot,
      Object[] bindings, IncludedLayouts includes) {
    Object tag = child.getTag();
    if (!(tag instanceof String) || !((String) tag).startsWith("layout/")
        || parentSlot >= includes.layouts.length || includes.layouts[parentSlot] == null) {
      return false;
    }
    // "layout/NAME_0" names the layout NAME.
    String name = ((String) tag).substring("layout/".length());
    int suffix = name.lastIndexOf('_');
    if (suffix > 0 && name.substring(suffix + 1).matches("\\d+")) {
      name = name.substring(0, suffix);
    }
    String[] names = includes.layouts[parentSlot];
    for (int k = 0; k < names.length; k++) {
      int slot = includes.indexes[parentSlot][k];
      if (names[k].equals(name) && bindings[slot] == null) {
        bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[parentSlot][k]);
        return true;
      }
    }
    return false;
  }

  /** The layouts included by a layout, listed by the slot of the view that holds them. */
  public static class IncludedLayouts {
    final String[][] layouts;
    final int[][] indexes;
    final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    /** The view in slot index includes layouts[k] (id layoutIds[k]), bound into slot indexes[k]. */
    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }

  /** Inflates layoutId and returns its binding, made with bindingComponent. */
  public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  // ---- helpers for expressions ----

  /** A null Boolean counts as false. */
  protected static boolean safeUnbox(Boolean value) {
    return value != null && value;
  }

  protected static int getBuildSdkInt() {
    return SDK_INT;
  }

  protected static int getColorFromResource(View view, int resourceId) {
    return ContextCompat.getColor(view.getContext(), resourceId);
  }
}
