/*
 * Produces PaymentsListViewModel for Dagger from a single PaymentRepository provider. The provider
 * is stored at construction. Each get() passes a freshly requested repository to newInstance,
 * which calls the constructor.
 */
package com.elriza.goyalgiftinventory.ui.payments;

import com.elriza.goyalgiftinventory.data.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsListViewModel_Factory implements Factory<PaymentsListViewModel> {
  private final Provider<PaymentRepository> repositoryProvider;

  public PaymentsListViewModel_Factory(Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentsListViewModel get() {
    // Every call builds a new view model; whether the repository is shared depends on the
    // provider's binding.
    return newInstance(repositoryProvider.get());
  }

  public static PaymentsListViewModel_Factory create(Provider<PaymentRepository> repositoryProvider) {
    return new PaymentsListViewModel_Factory(repositoryProvider);
  }

  public static PaymentsListViewModel newInstance(PaymentRepository repository) {
    return new PaymentsListViewModel(repository);
  }
}
