/*
 * Builds AppRootViewModel instances for Dagger from a stored SettingsRepository provider. get()
 * asks that provider for a repository and passes it to newInstance, which calls the view model
 * constructor directly. create() only wraps the provider, so no repository is fetched until get()
 * runs.
 */
package com.elriza.goyalgiftinventory.ui.settings;

import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRootViewModel_Factory implements Factory<AppRootViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AppRootViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AppRootViewModel get() {
    // Each call fetches the repository again and builds a separate view model; nothing is cached
    // here.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static AppRootViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AppRootViewModel_Factory(settingsRepositoryProvider);
  }

  public static AppRootViewModel newInstance(SettingsRepository settingsRepository) {
    return new AppRootViewModel(settingsRepository);
  }
}
