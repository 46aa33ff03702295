/*
 * Supplies SettingsViewModel instances to Dagger from two stored providers, one for
 * SettingsRepository and one for BackupRepository. get() asks each provider for a value, settings
 * first and backup second, and hands both to newInstance, which calls the constructor in that
 * order. create() only wraps the providers, so nothing is fetched until get() is called.
 */
package com.elriza.goyalgiftinventory.ui.settings;

import com.elriza.goyalgiftinventory.data.repository.BackupRepository;
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<BackupRepository> backupRepositoryProvider;

  public SettingsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BackupRepository> backupRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are queried on every call, so each view model receives whatever instances
    // those providers return at that moment.
    return newInstance(settingsRepositoryProvider.get(), backupRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BackupRepository> backupRepositoryProvider) {
    return new SettingsViewModel_Factory(settingsRepositoryProvider, backupRepositoryProvider);
  }

  public static SettingsViewModel newInstance(SettingsRepository settingsRepository,
      BackupRepository backupRepository) {
    // Argument order follows the constructor: the settings repository comes first and the backup
    // repository second.
    return new SettingsViewModel(settingsRepository, backupRepository);
  }
}
