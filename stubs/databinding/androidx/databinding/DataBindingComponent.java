// Stand-in for androidx.databinding's runtime, written for this app from its callers (the
// generated bindings in com.velvovex.mealpal.databinding), not from the library's source.
package androidx.databinding;

/** Passed through to every binding; this app's layouts need nothing from it. */
public interface DataBindingComponent {
}
