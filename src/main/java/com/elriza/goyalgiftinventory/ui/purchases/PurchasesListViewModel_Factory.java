/*
 * Supplies PurchasesListViewModel to Dagger from a single PurchaseRepository provider. create()
 * builds the factory, get() resolves the provider, and newInstance() runs the constructor.
 */
package com.elriza.goyalgiftinventory.ui.purchases;

import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasesListViewModel_Factory implements Factory<PurchasesListViewModel> {
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public PurchasesListViewModel_Factory(
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public PurchasesListViewModel get() {
    // Resolves the repository on every call and returns a new view model each time.
    return newInstance(purchaseRepositoryProvider.get());
  }

  public static PurchasesListViewModel_Factory create(
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new PurchasesListViewModel_Factory(purchaseRepositoryProvider);
  }

  public static PurchasesListViewModel newInstance(PurchaseRepository purchaseRepository) {
    return new PurchasesListViewModel(purchaseRepository);
  }
}
