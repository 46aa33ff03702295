/*
 * Supplies CreatePurchaseOrderViewModel instances to the Dagger/Hilt graph. The graph passes four
 * repository providers to the constructor or to create(), and the factory keeps them. Each get()
 * call takes one value from every provider at that moment and hands them to newInstance.
 * newInstance is the only path here that calls the view model constructor. The factory holds no
 * other state, so one instance can serve any number of get() calls.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository;
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;
import com.elriza.goyalgiftinventory.data.repository.UnitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePurchaseOrderViewModel_Factory implements Factory<CreatePurchaseOrderViewModel> {
  /**
   * The providers are stored instead of resolved repositories, so no repository is looked up until
   * get() runs.
   */
  private final Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider;

  private final Provider<SupplierRepository> supplierRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<UnitRepository> unitRepositoryProvider;

  public CreatePurchaseOrderViewModel_Factory(
      Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    this.purchaseOrderRepositoryProvider = purchaseOrderRepositoryProvider;
    this.supplierRepositoryProvider = supplierRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public CreatePurchaseOrderViewModel get() {
    // The arguments go in constructor order: purchase order, supplier, product, unit. Every call
    // queries all four providers again. Whether two view models share the same repository objects
    // depends on how the graph scopes those bindings, not on this factory.
    return newInstance(purchaseOrderRepositoryProvider.get(), supplierRepositoryProvider.get(), productRepositoryProvider.get(), unitRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It lets the graph build the factory
   * from providers alone.
   */
  public static CreatePurchaseOrderViewModel_Factory create(
      Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    return new CreatePurchaseOrderViewModel_Factory(purchaseOrderRepositoryProvider, supplierRepositoryProvider, productRepositoryProvider, unitRepositoryProvider);
  }

  /**
   * Builds the view model from repositories that are already resolved, bypassing the providers.
   * get() goes through this method too.
   */
  public static CreatePurchaseOrderViewModel newInstance(
      PurchaseOrderRepository purchaseOrderRepository, SupplierRepository supplierRepository,
      ProductRepository productRepository, UnitRepository unitRepository) {
    return new CreatePurchaseOrderViewModel(purchaseOrderRepository, supplierRepository, productRepository, unitRepository);
  }
}
