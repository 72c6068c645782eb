package com.velvovex.mealpal.inject.module;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.velvovex.mealpal.utils.AppLifecycleObserver;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvidesAppLifecycleObserverFactory implements Provider {
  public final AppModule appModule;

  public AppModule_ProvidesAppLifecycleObserverFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  /**
   * Each call creates another observer and registers it with the process lifecycle, so two calls
   * leave two live observers.
   */
  @Override
  public Object get() {
    Objects.requireNonNull(appModule);
    AppLifecycleObserver observer = new AppLifecycleObserver();
    // Observe the lifecycle of the whole process
    ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    return observer;
  }
}
