/*
 * Supplies CreateSalesOrderViewModel instances to the Dagger/Hilt graph. The constructor or
 * create() takes five providers covering sales orders, customers, products, settings and units.
 * Each get() call pulls one value from every provider and passes them to newInstance in
 * constructor order. newInstance is the single place the view model is built. Apart from the
 * stored providers the factory keeps no state, so repeated get() calls don't affect one another.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;
import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository;
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;
import com.elriza.goyalgiftinventory.data.repository.UnitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSalesOrderViewModel_Factory implements Factory<CreateSalesOrderViewModel> {
  /**
   * Held as a provider so the repository is resolved per get() call and not when the factory is
   * made. The other four fields follow the same rule.
   */
  private final Provider<SalesOrderRepository> salesOrderRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UnitRepository> unitRepositoryProvider;

  public CreateSalesOrderViewModel_Factory(
      Provider<SalesOrderRepository> salesOrderRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    this.salesOrderRepositoryProvider = salesOrderRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public CreateSalesOrderViewModel get() {
    // The argument order must match the constructor: sales order, customer, product, settings,
    // unit. All five providers are queried on every call. Whether the results are shared objects
    // is decided by the graph's scoping.
    return newInstance(salesOrderRepositoryProvider.get(), customerRepositoryProvider.get(), productRepositoryProvider.get(), settingsRepositoryProvider.get(), unitRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, used to build the factory from providers only.
   */
  public static CreateSalesOrderViewModel_Factory create(
      Provider<SalesOrderRepository> salesOrderRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    return new CreateSalesOrderViewModel_Factory(salesOrderRepositoryProvider, customerRepositoryProvider, productRepositoryProvider, settingsRepositoryProvider, unitRepositoryProvider);
  }

  /**
   * Creates the view model from already resolved repositories without touching any provider. get()
   * delegates here after resolving them.
   */
  public static CreateSalesOrderViewModel newInstance(
      SalesOrderRepository salesOrderRepository, CustomerRepository customerRepository,
      ProductRepository productRepository, SettingsRepository settingsRepository,
      UnitRepository unitRepository) {
    return new CreateSalesOrderViewModel(salesOrderRepository, customerRepository, productRepository, settingsRepository, unitRepository);
  }
}
