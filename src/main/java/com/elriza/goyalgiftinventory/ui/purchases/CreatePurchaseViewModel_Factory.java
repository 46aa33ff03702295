/*
 * Builds CreatePurchaseViewModel objects for Dagger from one Provider per repository: purchase,
 * supplier, product, settings and unit. The static create() wraps the five providers in a new
 * factory. get() resolves every provider and hands the results to newInstance(). newInstance() is
 * the only place that calls the view model constructor, so get() and any direct caller go through
 * the same path.
 */
package com.elriza.goyalgiftinventory.ui.purchases;

import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository;
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;
import com.elriza.goyalgiftinventory.data.repository.UnitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePurchaseViewModel_Factory implements Factory<CreatePurchaseViewModel> {
  /**
   * Providers are kept unresolved and asked again on each get(), so whether a repository is shared
   * between view models depends on the provider's own scoping, not on this class.
   */
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<SupplierRepository> supplierRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UnitRepository> unitRepositoryProvider;

  public CreatePurchaseViewModel_Factory(Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.supplierRepositoryProvider = supplierRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public CreatePurchaseViewModel get() {
    // Resolves the providers in constructor order and builds a new view model each call, so two
    // calls yield two distinct instances; a provider that throws stops creation before the
    // constructor runs.
    return newInstance(purchaseRepositoryProvider.get(), supplierRepositoryProvider.get(), productRepositoryProvider.get(), settingsRepositoryProvider.get(), unitRepositoryProvider.get());
  }

  public static CreatePurchaseViewModel_Factory create(
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    return new CreatePurchaseViewModel_Factory(purchaseRepositoryProvider, supplierRepositoryProvider, productRepositoryProvider, settingsRepositoryProvider, unitRepositoryProvider);
  }

  /**
   * Parameter order here must match the constructor exactly, since get() passes the resolved
   * repositories positionally.
   */
  public static CreatePurchaseViewModel newInstance(PurchaseRepository purchaseRepository,
      SupplierRepository supplierRepository, ProductRepository productRepository,
      SettingsRepository settingsRepository, UnitRepository unitRepository) {
    return new CreatePurchaseViewModel(purchaseRepository, supplierRepository, productRepository, settingsRepository, unitRepository);
  }
}
