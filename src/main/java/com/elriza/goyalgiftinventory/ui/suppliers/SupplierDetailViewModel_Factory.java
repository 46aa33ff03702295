/*
 * Creates SupplierDetailViewModel instances for Dagger from two providers, one for the
 * SavedStateHandle and one for SupplierRepository. get() resolves the handle first, then the
 * repository, and passes both to newInstance, which calls the constructor in that order. create()
 * just stores the providers, so the handle and repository are not resolved until a view model is
 * actually requested.
 */
package com.elriza.goyalgiftinventory.ui.suppliers;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplierDetailViewModel_Factory implements Factory<SupplierDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SupplierRepository> repositoryProvider;

  public SupplierDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SupplierRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplierDetailViewModel get() {
    // Every call resolves both providers again and returns a new view model; the factory keeps no
    // instance.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static SupplierDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SupplierRepository> repositoryProvider) {
    return new SupplierDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static SupplierDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      SupplierRepository repository) {
    // The saved-state handle is the first constructor argument and the repository the second,
    // matching the provider fields.
    return new SupplierDetailViewModel(savedStateHandle, repository);
  }
}
