/*
 * Builds UnitManageViewModel for Dagger from a stored UnitRepository provider. get() resolves the
 * repository when called and hands it to newInstance, so each get() creates a new view model,
 * while create() only wraps the provider.
 */
package com.elriza.goyalgiftinventory.ui.catalog;

import com.elriza.goyalgiftinventory.data.repository.UnitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitManageViewModel_Factory implements Factory<UnitManageViewModel> {
  private final Provider<UnitRepository> repoProvider;

  public UnitManageViewModel_Factory(Provider<UnitRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public UnitManageViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static UnitManageViewModel_Factory create(Provider<UnitRepository> repoProvider) {
    return new UnitManageViewModel_Factory(repoProvider);
  }

  public static UnitManageViewModel newInstance(UnitRepository repo) {
    return new UnitManageViewModel(repo);
  }
}
