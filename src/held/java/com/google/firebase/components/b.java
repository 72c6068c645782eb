/*
 * Runnable whose action is chosen by a: 0 hands a provider to an OptionalProvider once, 1 adds a
 * provider to a LazySet, and any other value passes an event to the handler keyed in a map entry.
 * c and b hold each action's two arguments, cast per branch in run().
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class b implements Runnable {
    public final int a;

    public final Object c;

    public final Object b;

    public b(int i, Object obj, Object obj2) {
        this.a = i;
        this.c = obj;
        this.b = obj2;
    }

    public final void run() {
        int i = this.a;
        if (i == 0) {
            final OptionalProvider optionalProvider = (OptionalProvider) this.c;
            final Provider provider = (Provider) this.b;
            if (optionalProvider.b == OptionalProvider.d) {
                final Deferred.DeferredHandler deferredHandler;
                // The handler is taken and cleared, and b replaced, inside one lock; the handler's
                // c is called only after the lock is released.
                synchronized(optionalProvider) {
                    deferredHandler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                deferredHandler.c(provider);
                return;
            }
            throw new IllegalStateException("provide() can be called only once.");
        } else if (i != 1) {
            final Map.Entry entry = (Map.Entry) this.c;
            ((EventHandler) entry.getKey()).a((Event) this.b);
        } else {
            final LazySet lazySet = (LazySet) this.c;
            final Provider provider2 = (Provider) this.b;
            synchronized(lazySet) {
                // Under the set's lock: while b is null the provider itself goes into a; once b
                // exists, the provider's get() result goes into b instead.
                if (lazySet.b == null) {
                    lazySet.a.add(provider2);
                } else {
                    lazySet.b.add(provider2.get());
                }
            }
        }
    }
}
