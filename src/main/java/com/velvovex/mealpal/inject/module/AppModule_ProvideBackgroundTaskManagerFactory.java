/*
 * Supplies a new BackgroundTaskManager on every get() call, so each injection receives its own
 * instance; the held module is not consulted.
 */
package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.manager.BackgroundTaskManager;

import javax.inject.Provider;

public final class AppModule_ProvideBackgroundTaskManagerFactory implements Provider<BackgroundTaskManager> {
  public final AppModule module;

  public AppModule_ProvideBackgroundTaskManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BackgroundTaskManager get() {
    return new BackgroundTaskManager();
  }
}
