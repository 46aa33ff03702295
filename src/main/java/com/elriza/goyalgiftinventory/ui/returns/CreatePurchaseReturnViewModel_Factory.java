/*
 * Builds CreatePurchaseReturnViewModel objects for Dagger from three providers: saved state,
 * purchase repository and return repository. The constructor only stores the providers. Each call
 * to get() asks every provider for a value, in constructor order, and passes the three results to
 * newInstance. newInstance calls the view model constructor and can also be used directly with
 * ready objects. create is the static way to wire the providers in.
 */
package com.elriza.goyalgiftinventory.ui.returns;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository;
import com.elriza.goyalgiftinventory.data.repository.ReturnRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePurchaseReturnViewModel_Factory implements Factory<CreatePurchaseReturnViewModel> {
  /**
   * No value is taken from a provider when the factory is built, only inside get(), so each view
   * model gets whatever the providers return at that call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<ReturnRepository> returnRepositoryProvider;

  public CreatePurchaseReturnViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<ReturnRepository> returnRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.returnRepositoryProvider = returnRepositoryProvider;
  }

  @Override
  public CreatePurchaseReturnViewModel get() {
    return newInstance(savedStateHandleProvider.get(), purchaseRepositoryProvider.get(), returnRepositoryProvider.get());
  }

  public static CreatePurchaseReturnViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<ReturnRepository> returnRepositoryProvider) {
    return new CreatePurchaseReturnViewModel_Factory(savedStateHandleProvider, purchaseRepositoryProvider, returnRepositoryProvider);
  }

  /**
   * The argument order must match the CreatePurchaseReturnViewModel constructor: saved state
   * first, then purchases, then returns.
   */
  public static CreatePurchaseReturnViewModel newInstance(SavedStateHandle savedStateHandle,
      PurchaseRepository purchaseRepository, ReturnRepository returnRepository) {
    return new CreatePurchaseReturnViewModel(savedStateHandle, purchaseRepository, returnRepository);
  }
}
