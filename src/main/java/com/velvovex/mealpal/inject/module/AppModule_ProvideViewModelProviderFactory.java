/*
 * Supplies a new MPViewModelProvider on every get() call, so separate injections receive separate
 * instances built without the module.
 */
package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.utils.MPViewModelProvider;

import javax.inject.Provider;

public final class AppModule_ProvideViewModelProviderFactory implements Provider<MPViewModelProvider> {
  public final AppModule module;

  public AppModule_ProvideViewModelProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MPViewModelProvider get() {
    return new MPViewModelProvider();
  }
}
