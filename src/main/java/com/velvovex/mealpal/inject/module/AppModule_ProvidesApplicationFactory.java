/*
 * Supplies the module's Application as the Context binding; get() narrows the return type to
 * Application. A null application throws NullPointerException instead of injecting null.
 */
package com.velvovex.mealpal.inject.module;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

public final class AppModule_ProvidesApplicationFactory implements Provider<Context> {

    public final AppModule module;

    public AppModule_ProvidesApplicationFactory(final AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        Application provided = module.getApplication();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
