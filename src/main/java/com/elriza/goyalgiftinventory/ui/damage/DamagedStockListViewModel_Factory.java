/*
 * Builds DamagedStockListViewModel instances from a single DamageRepository provider. get obtains
 * the repository at call time and passes it to newInstance, which invokes the constructor, and the
 * static create wraps a provider in a new factory.
 */
package com.elriza.goyalgiftinventory.ui.damage;

import com.elriza.goyalgiftinventory.data.repository.DamageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DamagedStockListViewModel_Factory implements Factory<DamagedStockListViewModel> {
  private final Provider<DamageRepository> damageRepositoryProvider;

  public DamagedStockListViewModel_Factory(
      Provider<DamageRepository> damageRepositoryProvider) {
    this.damageRepositoryProvider = damageRepositoryProvider;
  }

  /**
   * Each call asks the provider again, so whether repeated calls share one repository depends on
   * that provider.
   */
  @Override
  public DamagedStockListViewModel get() {
    return newInstance(damageRepositoryProvider.get());
  }

  public static DamagedStockListViewModel_Factory create(
      Provider<DamageRepository> damageRepositoryProvider) {
    return new DamagedStockListViewModel_Factory(damageRepositoryProvider);
  }

  public static DamagedStockListViewModel newInstance(DamageRepository damageRepository) {
    return new DamagedStockListViewModel(damageRepository);
  }
}
