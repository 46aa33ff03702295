/*
 * Creates PurchaseDetailViewModel for Dagger from a SavedStateHandle provider and a
 * PurchaseRepository provider. get() resolves both and passes them to newInstance(), which calls
 * the constructor with the handle first and the repository second.
 */
package com.elriza.goyalgiftinventory.ui.purchases;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseDetailViewModel_Factory implements Factory<PurchaseDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public PurchaseDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public PurchaseDetailViewModel get() {
    // Nothing is cached here; each call asks both providers again, so any sharing of the handle or
    // repository comes from how those providers are scoped.
    return newInstance(savedStateHandleProvider.get(), purchaseRepositoryProvider.get());
  }

  public static PurchaseDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new PurchaseDetailViewModel_Factory(savedStateHandleProvider, purchaseRepositoryProvider);
  }

  public static PurchaseDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      PurchaseRepository purchaseRepository) {
    return new PurchaseDetailViewModel(savedStateHandle, purchaseRepository);
  }
}
