/*
 * Supplies a fresh Cache on every get() call, built without the held module.
 */
package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.service.Cache;

import javax.inject.Provider;

public final class AppModule_ProvideCacheFactory implements Provider<Cache> {
  public final AppModule module;

  public AppModule_ProvideCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return new Cache();
  }
}
