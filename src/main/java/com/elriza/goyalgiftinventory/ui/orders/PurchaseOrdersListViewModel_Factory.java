/*
 * Supplies PurchaseOrdersListViewModel instances to the Dagger/Hilt graph from a single purchase
 * order repository provider. Each get() call resolves that provider and passes the result to
 * newInstance, the only place the view model is constructed. The stored provider is the factory's
 * only state.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseOrdersListViewModel_Factory implements Factory<PurchaseOrdersListViewModel> {
  private final Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider;

  public PurchaseOrdersListViewModel_Factory(
      Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider) {
    this.purchaseOrderRepositoryProvider = purchaseOrderRepositoryProvider;
  }

  @Override
  public PurchaseOrdersListViewModel get() {
    // The provider is queried again on every call. Whether successive view models share one
    // repository depends on the graph's scoping.
    return newInstance(purchaseOrderRepositoryProvider.get());
  }

  public static PurchaseOrdersListViewModel_Factory create(
      Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider) {
    return new PurchaseOrdersListViewModel_Factory(purchaseOrderRepositoryProvider);
  }

  public static PurchaseOrdersListViewModel newInstance(
      PurchaseOrderRepository purchaseOrderRepository) {
    return new PurchaseOrdersListViewModel(purchaseOrderRepository);
  }
}
