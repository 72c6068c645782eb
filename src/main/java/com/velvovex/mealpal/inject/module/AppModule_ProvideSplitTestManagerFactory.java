/*
 * Supplies a new FeatureToggleManager on every get() call, each one built without reference to the
 * held module.
 */
package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.manager.FeatureToggleManager;

import javax.inject.Provider;

public final class AppModule_ProvideSplitTestManagerFactory implements Provider<FeatureToggleManager> {
  public final AppModule module;

  public AppModule_ProvideSplitTestManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeatureToggleManager get() {
    return new FeatureToggleManager();
  }
}
