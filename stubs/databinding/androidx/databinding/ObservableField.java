// Stand-in for androidx.databinding's runtime, written for this app from its callers (the
// generated bindings in com.velvovex.mealpal.databinding), not from the library's source.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/** A value that tells its callbacks when set() changes it. */
public class ObservableField<T> implements Observable {
  private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
  private T value;

  public ObservableField(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }

  /** Stores value and, if it differs from the old one, notifies with property id 0 (all). */
  public void set(T value) {
    if (value == this.value || (value != null && value.equals(this.value))) {
      return;
    }
    this.value = value;
    List<OnPropertyChangedCallback> current;
    synchronized (callbacks) {
      current = new ArrayList<>(callbacks);
    }
    for (OnPropertyChangedCallback callback : current) {
      callback.onPropertyChanged(this, 0);
    }
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (callbacks) {
      callbacks.add(callback);
    }
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (callbacks) {
      callbacks.remove(callback);
    }
  }
}
