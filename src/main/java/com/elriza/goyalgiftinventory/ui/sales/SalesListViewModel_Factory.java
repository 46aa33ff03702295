/*
 * Builds SalesListViewModel objects for Dagger from one sale repository provider. get() asks the
 * provider for a value and passes it to newInstance, which calls the view model constructor.
 */
package com.elriza.goyalgiftinventory.ui.sales;

import com.elriza.goyalgiftinventory.data.repository.SaleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesListViewModel_Factory implements Factory<SalesListViewModel> {
  /**
   * The provider is read only inside get(), never at construction.
   */
  private final Provider<SaleRepository> saleRepositoryProvider;

  public SalesListViewModel_Factory(Provider<SaleRepository> saleRepositoryProvider) {
    this.saleRepositoryProvider = saleRepositoryProvider;
  }

  @Override
  public SalesListViewModel get() {
    return newInstance(saleRepositoryProvider.get());
  }

  public static SalesListViewModel_Factory create(Provider<SaleRepository> saleRepositoryProvider) {
    return new SalesListViewModel_Factory(saleRepositoryProvider);
  }

  /**
   * Lets a SalesListViewModel be built directly from a repository, without a provider.
   */
  public static SalesListViewModel newInstance(SaleRepository saleRepository) {
    return new SalesListViewModel(saleRepository);
  }
}
