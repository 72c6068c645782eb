// Stand-in for androidx.databinding's runtime, written for this app from its callers (the
// generated bindings in com.velvovex.mealpal.databinding), not from the library's source.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvovex.mealpal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates layouts and returns their bindings, made by the app's DataBinderMapperImpl (or one of
 * the mappers it depends on). Bindings are made with a non-null, empty DataBindingComponent.
 */
public class DataBindingUtil {
  private static final DataBindingComponent DEFAULT_COMPONENT = new DataBindingComponent() {
  };
  private static final List<DataBinderMapper> MAPPERS = mappers();

  private DataBindingUtil() {
  }

  /** Inflates layoutId into parent (attached when attachToParent) and binds it. */
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, null);
  }

  /** inflate, with the component to make the binding with (null for the default one). */
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
    int childrenBefore = parent != null && attachToParent ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (parent == null || !attachToParent) {
      return bind(component, view, layoutId);
    }
    return bindAdded(component, parent, childrenBefore, layoutId);
  }

  /** Sets layoutId as the activity's content and binds it. */
  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    return bindAdded(null, content, 0, layoutId);
  }

  /** The binding whose root is view, or null. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return view == null ? null : (T) view.getTag(R.id.dataBinding);
  }

  /** Binds view, the root of layout layoutId; null when no mapper knows the layout. */
  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View view,
      int layoutId) {
    DataBindingComponent used = component != null ? component : DEFAULT_COMPONENT;
    for (DataBinderMapper mapper : MAPPERS) {
      ViewDataBinding binding = mapper.getDataBinder(used, view, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  /** Binds the children of parent from index start on, which layoutId has just added. */
  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bindAdded(DataBindingComponent component,
      ViewGroup parent, int start, int layoutId) {
    int added = parent.getChildCount() - start;
    if (added == 1) {
      return bind(component, parent.getChildAt(start), layoutId);
    }
    View[] views = new View[added];
    for (int i = 0; i < added; i++) {
      views[i] = parent.getChildAt(start + i);
    }
    DataBindingComponent used = component != null ? component : DEFAULT_COMPONENT;
    for (DataBinderMapper mapper : MAPPERS) {
      ViewDataBinding binding = mapper.getDataBinder(used, views, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  /**
   * The app's mapper first, then the mappers it depends on. The app's mapper is looked up by name,
   * so this runtime builds before the app's binding classes do.
   */
  private static List<DataBinderMapper> mappers() {
    DataBinderMapper app;
    try {
      app = (DataBinderMapper) Class.forName("com.velvovex.mealpal.DataBinderMapperImpl")
          .getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("The app's DataBinderMapperImpl is missing", e);
    }
    List<DataBinderMapper> all = new ArrayList<>();
    all.add(app);
    all.addAll(app.collectDependencies());
    return all;
  }
}
