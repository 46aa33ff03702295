/*
 * Supplies PurchaseOrderDetailViewModel instances to the Dagger/Hilt graph. It holds a provider
 * for the SavedStateHandle and one for the purchase order repository. Each get() resolves both and
 * passes them to newInstance, which is the only constructor call. The saved state handle is taken
 * from the view model component, so each view model receives the handle of its own owner.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseOrderDetailViewModel_Factory implements Factory<PurchaseOrderDetailViewModel> {
  /**
   * Resolved on every get(), like the repository. That way the handle reflects the view model
   * being created, not one captured when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider;

  public PurchaseOrderDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.purchaseOrderRepositoryProvider = purchaseOrderRepositoryProvider;
  }

  @Override
  public PurchaseOrderDetailViewModel get() {
    // The saved state handle comes first, then the repository, matching the view model
    // constructor.
    return newInstance(savedStateHandleProvider.get(), purchaseOrderRepositoryProvider.get());
  }

  public static PurchaseOrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider) {
    return new PurchaseOrderDetailViewModel_Factory(savedStateHandleProvider, purchaseOrderRepositoryProvider);
  }

  /**
   * Builds the view model from a handle and repository that are already resolved. Both get() and
   * direct callers end up here.
   */
  public static PurchaseOrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      PurchaseOrderRepository purchaseOrderRepository) {
    return new PurchaseOrderDetailViewModel(savedStateHandle, purchaseOrderRepository);
  }
}
