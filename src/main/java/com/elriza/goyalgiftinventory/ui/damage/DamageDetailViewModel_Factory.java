/*
 * Builds DamageDetailViewModel instances for the dependency graph. The constructor stores two
 * providers, and get pulls a SavedStateHandle and a DamageRepository from them on each call. It
 * hands both to newInstance, which calls the view model constructor directly.
 */
package com.elriza.goyalgiftinventory.ui.damage;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.DamageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DamageDetailViewModel_Factory implements Factory<DamageDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DamageRepository> damageRepositoryProvider;

  public DamageDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DamageRepository> damageRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.damageRepositoryProvider = damageRepositoryProvider;
  }

  /**
   * Providers are resolved inside get rather than at construction, so each view model receives
   * whatever the providers return at the moment it is created.
   */
  @Override
  public DamageDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), damageRepositoryProvider.get());
  }

  public static DamageDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DamageRepository> damageRepositoryProvider) {
    return new DamageDetailViewModel_Factory(savedStateHandleProvider, damageRepositoryProvider);
  }

  public static DamageDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      DamageRepository damageRepository) {
    return new DamageDetailViewModel(savedStateHandle, damageRepository);
  }
}
