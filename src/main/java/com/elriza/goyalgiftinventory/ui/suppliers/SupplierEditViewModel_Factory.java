/*
 * Creates SupplierEditViewModel instances for Dagger from a SavedStateHandle provider and a
 * SupplierRepository provider. get() resolves the handle, then the repository, and passes both to
 * newInstance, which invokes the constructor with that argument order. create() only captures the
 * providers; resolution happens lazily on each get() call.
 */
package com.elriza.goyalgiftinventory.ui.suppliers;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplierEditViewModel_Factory implements Factory<SupplierEditViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SupplierRepository> repositoryProvider;

  public SupplierEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SupplierRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplierEditViewModel get() {
    // A new view model is built on every call, with both dependencies fetched fresh from their
    // providers.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static SupplierEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SupplierRepository> repositoryProvider) {
    return new SupplierEditViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static SupplierEditViewModel newInstance(SavedStateHandle savedStateHandle,
      SupplierRepository repository) {
    // Arguments follow the constructor order: saved-state handle first, repository second.
    return new SupplierEditViewModel(savedStateHandle, repository);
  }
}
