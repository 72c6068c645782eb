/*
 * Supplies the source string by calling the module's sourceProvider function on each get, and
 * throws NullPointerException with the given message if that function returns null.
 */
package com.velvovex.mealpal.inject.module;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvidesSourceFactory implements Provider<String> {
  public final AppModule appModule;

  public AppModule_ProvidesSourceFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public String get() {
    String source = appModule.sourceProvider.invoke();
    Objects.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
