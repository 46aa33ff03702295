/*
 * Creates CustomerDetailViewModel for Dagger from two stored providers, one for SavedStateHandle
 * and one for CustomerRepository. create() only wraps them, and get() resolves both and passes
 * them to newInstance, which calls the view model constructor.
 */
package com.elriza.goyalgiftinventory.ui.customers;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerDetailViewModel_Factory implements Factory<CustomerDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CustomerRepository> repoProvider;

  public CustomerDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomerRepository> repoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public CustomerDetailViewModel get() {
    // Both values are fetched on every call, saved state first, so each view model receives
    // whatever handle and repository the providers return at that moment, in the same order as the
    // constructor's parameters.
    return newInstance(savedStateHandleProvider.get(), repoProvider.get());
  }

  public static CustomerDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomerRepository> repoProvider) {
    return new CustomerDetailViewModel_Factory(savedStateHandleProvider, repoProvider);
  }

  public static CustomerDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      CustomerRepository repo) {
    return new CustomerDetailViewModel(savedStateHandle, repo);
  }
}
