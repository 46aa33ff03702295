/*
 * Produces BrandManageViewModel objects for Dagger by holding a BrandRepository provider. get()
 * resolves the repository at call time and passes it to newInstance, so each call yields a new
 * view model, while create() only wraps the provider.
 */
package com.elriza.goyalgiftinventory.ui.catalog;

import com.elriza.goyalgiftinventory.data.repository.BrandRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandManageViewModel_Factory implements Factory<BrandManageViewModel> {
  private final Provider<BrandRepository> repoProvider;

  public BrandManageViewModel_Factory(Provider<BrandRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BrandManageViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static BrandManageViewModel_Factory create(Provider<BrandRepository> repoProvider) {
    return new BrandManageViewModel_Factory(repoProvider);
  }

  public static BrandManageViewModel newInstance(BrandRepository repo) {
    return new BrandManageViewModel(repo);
  }
}
