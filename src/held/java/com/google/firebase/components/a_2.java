/*
 * On each get(), wraps the stored component and runtime in a new RestrictedComponentContainer and
 * returns what the component's e.a yields for it.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class a_2 implements Provider {
    public final ComponentRuntime a;

    public final Component b;

    public a_2(ComponentRuntime runtime, Component component) {
        this.a = runtime;
        this.b = component;
    }

    public final Object get() {
        final ComponentRuntime componentRuntime = this.a;
        Component cmp = this.b;
        // Throws NullPointerException here if the runtime is null.
        componentRuntime.getClass();
        Object obj = cmp.e.a(new RestrictedComponentContainer(cmp, componentRuntime));
        return obj;
    }
}
