/*
 * Creates CustomerEditViewModel for Dagger. The factory keeps a SavedStateHandle provider and a
 * CustomerRepository provider. create() only stores them, and get() resolves both and passes them
 * to newInstance, where the view model constructor is called.
 */
package com.elriza.goyalgiftinventory.ui.customers;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerEditViewModel_Factory implements Factory<CustomerEditViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CustomerRepository> repoProvider;

  public CustomerEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomerRepository> repoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public CustomerEditViewModel get() {
    // Each call asks both providers again, handle before repository, and the arguments follow the
    // constructor's parameter order, so every get() returns a new view model built from the
    // current values.
    return newInstance(savedStateHandleProvider.get(), repoProvider.get());
  }

  public static CustomerEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomerRepository> repoProvider) {
    return new CustomerEditViewModel_Factory(savedStateHandleProvider, repoProvider);
  }

  public static CustomerEditViewModel newInstance(SavedStateHandle savedStateHandle,
      CustomerRepository repo) {
    return new CustomerEditViewModel(savedStateHandle, repo);
  }
}
