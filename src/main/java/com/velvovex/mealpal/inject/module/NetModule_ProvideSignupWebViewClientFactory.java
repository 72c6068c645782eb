/*
 * Supplies a new SignupWebViewClient on each get() call; the held NetModule is kept but plays no
 * part in building the client.
 */
package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.onboarding.signup.SignupWebViewClient;

import javax.inject.Provider;

public final class NetModule_ProvideSignupWebViewClientFactory implements Provider<SignupWebViewClient> {
  public final NetModule module;

  public NetModule_ProvideSignupWebViewClientFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public SignupWebViewClient get() {
    return new SignupWebViewClient();
  }
}
