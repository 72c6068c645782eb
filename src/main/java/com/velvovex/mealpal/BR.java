package com.velvovex.mealpal;

/** Ids of the bindable fields of the app's bindings; _all stands for every field. */
public class BR {
    public static final int _all = 0;
}
