package com.velvovex.mealpal.inject.module;

import com.velvovex.mealpal.api.MealPalApi;
import com.velvovex.mealpal.repository.PreferencesRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesRepositoryFactory implements Provider {
  public final AppModule appModule;

  public final Provider<MealPalApi> apiProvider;

  public AppModule_ProvidePreferencesRepositoryFactory(AppModule appModule,
      Provider<MealPalApi> apiProvider) {
    this.appModule = appModule;
    this.apiProvider = apiProvider;
  }

  /**
   * Builds a new PreferencesRepository on every call. The api provider is asked first, and a null
   * module still throws even though it is never used.
   */
  @Override
  public Object get() {
    AppModule appModule = this.appModule;
    MealPalApi api = apiProvider.get();
    Objects.requireNonNull(appModule);
    return new PreferencesRepository(api);
  }
}
