// Stand-in for androidx.databinding's runtime, written for this app from its callers (the
// generated bindings in com.velvovex.mealpal.databinding), not from the library's source.
package androidx.databinding.library.baseAdapters;

/** Property ids of the base adapters; only "all properties" is used. */
public class BR {
  public static final int _all = 0;
}
