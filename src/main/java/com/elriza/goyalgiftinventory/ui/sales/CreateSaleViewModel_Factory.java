/*
 * Builds CreateSaleViewModel objects for Dagger from five repository providers: sales, customers,
 * products, settings and units. The constructor stores them. get() asks each provider for a value
 * and forwards the five results, in that same order, to newInstance, which calls the view model
 * constructor. Unlike the detail and return view models, this one takes no saved state, so nothing
 * here comes from navigation arguments. create is the static way to wire the providers in.
 */
package com.elriza.goyalgiftinventory.ui.sales;

import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;
import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.SaleRepository;
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;
import com.elriza.goyalgiftinventory.data.repository.UnitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSaleViewModel_Factory implements Factory<CreateSaleViewModel> {
  /**
   * Stored only, since values are taken from them just when get() builds a view model.
   */
  private final Provider<SaleRepository> saleRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UnitRepository> unitRepositoryProvider;

  public CreateSaleViewModel_Factory(Provider<SaleRepository> saleRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    this.saleRepositoryProvider = saleRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  /**
   * Each call builds a new CreateSaleViewModel and queries all five providers again. Whether the
   * repositories are shared between calls depends on how those providers are bound.
   */
  @Override
  public CreateSaleViewModel get() {
    return newInstance(saleRepositoryProvider.get(), customerRepositoryProvider.get(), productRepositoryProvider.get(), settingsRepositoryProvider.get(), unitRepositoryProvider.get());
  }

  public static CreateSaleViewModel_Factory create(
      Provider<SaleRepository> saleRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    return new CreateSaleViewModel_Factory(saleRepositoryProvider, customerRepositoryProvider, productRepositoryProvider, settingsRepositoryProvider, unitRepositoryProvider);
  }

  /**
   * The parameter order is fixed by the CreateSaleViewModel constructor, so reordering here or in
   * get() would pass the wrong repository to the wrong parameter.
   */
  public static CreateSaleViewModel newInstance(SaleRepository saleRepository,
      CustomerRepository customerRepository, ProductRepository productRepository,
      SettingsRepository settingsRepository, UnitRepository unitRepository) {
    return new CreateSaleViewModel(saleRepository, customerRepository, productRepository, settingsRepository, unitRepository);
  }
}
