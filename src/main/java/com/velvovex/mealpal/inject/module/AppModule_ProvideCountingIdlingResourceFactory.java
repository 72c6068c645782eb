/*
 * Supplies an Espresso CountingIdlingResource named "mealpal"; each get() creates a new counter,
 * so code sharing one counter must reuse a single instance.
 */
package com.velvovex.mealpal.inject.module;

import androidx.test.espresso.idling.CountingIdlingResource;

import javax.inject.Provider;

public final class AppModule_ProvideCountingIdlingResourceFactory
    implements Provider<CountingIdlingResource> {
  public final AppModule module;

  public AppModule_ProvideCountingIdlingResourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CountingIdlingResource get() {
    return new CountingIdlingResource("mealpal");
  }
}
