/*
 * Builds CreateSalesReturnViewModel objects for Dagger from three providers: saved state, sale
 * repository and return repository. The providers are stored at construction. get() reads one
 * value from each in the same order and passes them to newInstance, which runs the view model
 * constructor. create wraps the constructor, and newInstance accepts objects that are already
 * built.
 */
package com.elriza.goyalgiftinventory.ui.returns;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.ReturnRepository;
import com.elriza.goyalgiftinventory.data.repository.SaleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSalesReturnViewModel_Factory implements Factory<CreateSalesReturnViewModel> {
  /**
   * These are read only when get() runs, never in the constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SaleRepository> saleRepositoryProvider;

  private final Provider<ReturnRepository> returnRepositoryProvider;

  public CreateSalesReturnViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SaleRepository> saleRepositoryProvider,
      Provider<ReturnRepository> returnRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.saleRepositoryProvider = saleRepositoryProvider;
    this.returnRepositoryProvider = returnRepositoryProvider;
  }

  @Override
  public CreateSalesReturnViewModel get() {
    return newInstance(savedStateHandleProvider.get(), saleRepositoryProvider.get(), returnRepositoryProvider.get());
  }

  public static CreateSalesReturnViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SaleRepository> saleRepositoryProvider,
      Provider<ReturnRepository> returnRepositoryProvider) {
    return new CreateSalesReturnViewModel_Factory(savedStateHandleProvider, saleRepositoryProvider, returnRepositoryProvider);
  }

  /**
   * The parameter order must match the CreateSalesReturnViewModel constructor: saved state, sales,
   * then returns.
   */
  public static CreateSalesReturnViewModel newInstance(SavedStateHandle savedStateHandle,
      SaleRepository saleRepository, ReturnRepository returnRepository) {
    return new CreateSalesReturnViewModel(savedStateHandle, saleRepository, returnRepository);
  }
}
