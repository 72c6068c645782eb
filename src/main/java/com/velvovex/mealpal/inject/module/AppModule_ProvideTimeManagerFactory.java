/*
 * get() delegates to the static provideTimeManager, which builds a new TimeManager per call and
 * ignores its module argument, so it also works without a factory instance.
 */
package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.manager.TimeManager;

import javax.inject.Provider;

public final class AppModule_ProvideTimeManagerFactory implements Provider<TimeManager> {
  public final AppModule module;

  public AppModule_ProvideTimeManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeManager get() {
    return provideTimeManager(module);
  }

  public static TimeManager provideTimeManager(AppModule module) {
    return new TimeManager();
  }
}
