package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.api.MealPalApi;
import com.velvovex.mealpal.repository.PreferencesRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesRepositoryFactory implements Provider<PreferencesRepository> {
  public final AppModule appModule;

  public final Provider<MealPalApi> apiProvider;

  public AppModule_ProvidePreferencesRepositoryFactory(AppModule appModule,
      Provider<MealPalApi> apiProvider) {
    this.appModule = appModule;
    this.apiProvider = apiProvider;
  }

  /**
   * Returns the one PreferencesRepository object. The api provider is asked first, and a null
   * module still throws even though neither is used.
   */
  @Override
  public PreferencesRepository get() {
    AppModule appModule = this.appModule;
    apiProvider.get();
    Objects.requireNonNull(appModule);
    return PreferencesRepository.INSTANCE;
  }
}
