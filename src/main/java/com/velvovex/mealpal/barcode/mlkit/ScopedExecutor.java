/*
 * An Executor wrapper that hands each task to a delegate, wrapped in an ActionRunnable together
 * with this executor, and drops tasks once shutdown is set.
 */
package com.velvovex.mealpal.barcode.mlkit;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import runnables.ActionRunnable;

public class ScopedExecutor implements Executor {

    public final Executor delegate;

    public final AtomicBoolean shutdown = new AtomicBoolean();

    public ScopedExecutor(Executor executor) {
        delegate = executor;
    }

    @Override
    public final void execute(Runnable command) {
        // Tasks submitted after shutdown are discarded silently.
        if (shutdown.get()) {
            return;
        }
        delegate.execute(new ActionRunnable(13, this, command));
    }
}
