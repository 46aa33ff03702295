/*
 * Creates AddPaymentViewModel for Dagger from four repository providers: sale, purchase, customer
 * and supplier. The constructor and create() only store the providers, so no repository is
 * obtained while the factory is being wired. Each get() asks every provider for an instance and
 * passes the four results to newInstance, which is the single place that calls the view model
 * constructor.
 */
package com.elriza.goyalgiftinventory.ui.payments;

import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository;
import com.elriza.goyalgiftinventory.data.repository.SaleRepository;
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPaymentViewModel_Factory implements Factory<AddPaymentViewModel> {
  private final Provider<SaleRepository> saleRepositoryProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SupplierRepository> supplierRepositoryProvider;

  public AddPaymentViewModel_Factory(Provider<SaleRepository> saleRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider) {
    this.saleRepositoryProvider = saleRepositoryProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.supplierRepositoryProvider = supplierRepositoryProvider;
  }

  @Override
  public AddPaymentViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order sale,
    // purchase, customer, supplier. If one of them throws, the later providers are never asked and
    // no view model is built.
    return newInstance(saleRepositoryProvider.get(), purchaseRepositoryProvider.get(), customerRepositoryProvider.get(), supplierRepositoryProvider.get());
  }

  public static AddPaymentViewModel_Factory create(
      Provider<SaleRepository> saleRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider) {
    return new AddPaymentViewModel_Factory(saleRepositoryProvider, purchaseRepositoryProvider, customerRepositoryProvider, supplierRepositoryProvider);
  }

  /**
   * Static, so an AddPaymentViewModel can be built from repositories already in hand without any
   * providers; it only forwards to the constructor.
   */
  public static AddPaymentViewModel newInstance(SaleRepository saleRepository,
      PurchaseRepository purchaseRepository, CustomerRepository customerRepository,
      SupplierRepository supplierRepository) {
    return new AddPaymentViewModel(saleRepository, purchaseRepository, customerRepository, supplierRepository);
  }
}
