/*
 * Produces CustomerListViewModel for Dagger from a stored CustomerRepository provider. get() pulls
 * a repository from the provider on each call and passes it to newInstance, so a new view model is
 * built every time, while create() only wraps the provider.
 */
package com.elriza.goyalgiftinventory.ui.customers;

import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerListViewModel_Factory implements Factory<CustomerListViewModel> {
  private final Provider<CustomerRepository> repoProvider;

  public CustomerListViewModel_Factory(Provider<CustomerRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CustomerListViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static CustomerListViewModel_Factory create(Provider<CustomerRepository> repoProvider) {
    return new CustomerListViewModel_Factory(repoProvider);
  }

  public static CustomerListViewModel newInstance(CustomerRepository repo) {
    return new CustomerListViewModel(repo);
  }
}
