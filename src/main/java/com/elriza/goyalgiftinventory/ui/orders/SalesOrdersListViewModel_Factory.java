/*
 * Builds SalesOrdersListViewModel for Dagger. The constructor and create() only store the
 * repository Provider. Each get() takes a repository from that provider and passes it to
 * newInstance, which is the single place that calls the view model constructor. A new view model
 * comes back on every call.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesOrdersListViewModel_Factory implements Factory<SalesOrdersListViewModel> {
  private final Provider<SalesOrderRepository> salesOrderRepositoryProvider;

  public SalesOrdersListViewModel_Factory(
      Provider<SalesOrderRepository> salesOrderRepositoryProvider) {
    this.salesOrderRepositoryProvider = salesOrderRepositoryProvider;
  }

  @Override
  public SalesOrdersListViewModel get() {
    // The repository is fetched on every call, so the provider's binding decides whether calls
    // share one instance; this factory does not cache it.
    return newInstance(salesOrderRepositoryProvider.get());
  }

  public static SalesOrdersListViewModel_Factory create(
      Provider<SalesOrderRepository> salesOrderRepositoryProvider) {
    return new SalesOrdersListViewModel_Factory(salesOrderRepositoryProvider);
  }

  public static SalesOrdersListViewModel newInstance(SalesOrderRepository salesOrderRepository) {
    return new SalesOrdersListViewModel(salesOrderRepository);
  }
}
