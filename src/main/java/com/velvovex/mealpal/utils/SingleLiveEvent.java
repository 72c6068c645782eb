package com.velvovex.mealpal.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value reaches at most one observer, at most once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        if (hasObservers()) {
            android.util.Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // deliver a value only once after it was set
        super.observe(owner, t -> {
            // The first wrapper to swap the flag from true to false takes the value. Other
            // observers, and a re-observe, see false and get nothing.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public final void setValue(T t) {
        // The flag is raised before the superclass call, so any delivery that call triggers finds
        // it set.
        pending.set(true);
        super.setValue(t);
    }
}
