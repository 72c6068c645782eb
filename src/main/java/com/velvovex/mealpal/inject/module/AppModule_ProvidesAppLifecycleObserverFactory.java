package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.utils.AppLifecycleObserver;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvidesAppLifecycleObserverFactory implements Provider<AppLifecycleObserver> {
  public final AppModule appModule;

  public AppModule_ProvidesAppLifecycleObserverFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  /**
   * The observer is the one process-wide object; AppLifecycleObserver.start() ties it to the
   * process lifecycle.
   */
  @Override
  public AppLifecycleObserver get() {
    Objects.requireNonNull(appModule);
    return AppLifecycleObserver.INSTANCE;
  }
}
