// Stand-in for androidx.databinding's runtime, written for this app from its callers (the
// generated bindings in com.velvovex.mealpal.databinding), not from the library's source.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

/** Text binding for TextViews: setting text, reading it back, and watching it change. */
public class TextViewBindingAdapter {
  // The watcher set on each view, so that setting another one removes it. Main thread only.
  private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

  private TextViewBindingAdapter() {
  }

  /**
   * Sets text unless the view already shows the same characters, so that a rebind does not move
   * the cursor or fire text watchers for nothing. Styled text is always set.
   */
  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    if (text == old) {
      return;
    }
    boolean bothEmpty = (text == null || text.length() == 0) && (old == null || old.length() == 0);
    boolean plain = !(text instanceof Spanned) && !(old instanceof Spanned);
    if (bothEmpty || (plain && text != null && old != null && text.toString().equals(old.toString()))) {
      return;
    }
    view.setText(text);
  }

  public static String getTextString(TextView view) {
    return view.getText().toString();
  }

  /**
   * Puts one watcher on view that calls the given listeners (each may be null); textAttrChanged
   * hears every change of the text. Replaces the watcher set by an earlier call.
   */
  public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
      AfterTextChanged after, InverseBindingListener textAttrChanged) {
    TextWatcher watcher = null;
    if (before != null || on != null || after != null || textAttrChanged != null) {
      watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
          if (before != null) {
            before.beforeTextChanged(s, start, count, afterCount);
          }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
          if (on != null) {
            on.onTextChanged(s, start, beforeCount, count);
          }
          if (textAttrChanged != null) {
            textAttrChanged.onChange();
          }
        }

        @Override
        public void afterTextChanged(Editable s) {
          if (after != null) {
            after.afterTextChanged(s);
          }
        }
      };
    }
    TextWatcher old = watcher == null ? WATCHERS.remove(view) : WATCHERS.put(view, watcher);
    if (old != null) {
      view.removeTextChangedListener(old);
    }
    if (watcher != null) {
      view.addTextChangedListener(watcher);
    }
  }

  public interface BeforeTextChanged {
    void beforeTextChanged(CharSequence s, int start, int count, int after);
  }

  public interface OnTextChanged {
    void onTextChanged(CharSequence s, int start, int before, int count);
  }

  public interface AfterTextChanged {
    void afterTextChanged(Editable s);
  }
}
