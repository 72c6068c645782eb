/*
 * Supplies an AppEventsLogger created for the application singleton on each get() call; the held
 * module plays no part in building it.
 */
package com.velvovex.mealpal.inject.module;

import com.facebook.appevents.AppEventsLogger;
import com.velvovex.mealpal.MPApp;

import javax.inject.Provider;

public final class AppModule_ProvideAppEventsLoggerFactory implements Provider<AppEventsLogger> {
  public final AppModule module;

  public AppModule_ProvideAppEventsLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppEventsLogger get() {
    MPApp app = MPApp.Companion.getInstance();
    return AppEventsLogger.newLogger(app);
  }
}
