/*
 * Supplies a fixed invite-origin string to the dependency graph, after checking that the module is
 * non-null even though none of its state is read.
 */
package com.velvovex.mealpal.inject.module;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvidesInviteOriginFactory implements Provider<String> {
  public final AppModule appModule;

  public AppModule_ProvidesInviteOriginFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public String get() {
    Objects.requireNonNull(appModule);
    return "android_invite";
  }
}
