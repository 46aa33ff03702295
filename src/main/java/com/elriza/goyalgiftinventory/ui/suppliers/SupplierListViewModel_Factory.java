/*
 * Builds SupplierListViewModel instances for Dagger from a stored SupplierRepository provider.
 * get() pulls a repository from the provider and passes it to newInstance, which calls the
 * constructor directly. create() just wraps the provider, so the repository is not requested until
 * get() runs.
 */
package com.elriza.goyalgiftinventory.ui.suppliers;

import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplierListViewModel_Factory implements Factory<SupplierListViewModel> {
  private final Provider<SupplierRepository> repositoryProvider;

  public SupplierListViewModel_Factory(Provider<SupplierRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplierListViewModel get() {
    // Each call asks the provider again and returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static SupplierListViewModel_Factory create(
      Provider<SupplierRepository> repositoryProvider) {
    return new SupplierListViewModel_Factory(repositoryProvider);
  }

  public static SupplierListViewModel newInstance(SupplierRepository repository) {
    return new SupplierListViewModel(repository);
  }
}
