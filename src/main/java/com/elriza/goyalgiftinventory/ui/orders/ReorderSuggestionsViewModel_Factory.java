/*
 * Supplies ReorderSuggestionsViewModel instances to the Dagger/Hilt graph. It keeps four
 * providers, for products, suppliers, purchase orders and units. Each get() resolves all four and
 * passes them to newInstance, the sole constructor call. The factory keeps no state beyond the
 * providers, so one instance can build any number of view models.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository;
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;
import com.elriza.goyalgiftinventory.data.repository.UnitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReorderSuggestionsViewModel_Factory implements Factory<ReorderSuggestionsViewModel> {
  /**
   * Stored as providers so the repositories are looked up only when get() runs.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<SupplierRepository> supplierRepositoryProvider;

  private final Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider;

  private final Provider<UnitRepository> unitRepositoryProvider;

  public ReorderSuggestionsViewModel_Factory(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider,
      Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.supplierRepositoryProvider = supplierRepositoryProvider;
    this.purchaseOrderRepositoryProvider = purchaseOrderRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public ReorderSuggestionsViewModel get() {
    // The order here differs from CreatePurchaseOrderViewModel: product first, then supplier,
    // purchase order and unit, matching this view model's constructor. Each call queries every
    // provider again.
    return newInstance(productRepositoryProvider.get(), supplierRepositoryProvider.get(), purchaseOrderRepositoryProvider.get(), unitRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, used to build the factory from providers alone.
   */
  public static ReorderSuggestionsViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider,
      Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider) {
    return new ReorderSuggestionsViewModel_Factory(productRepositoryProvider, supplierRepositoryProvider, purchaseOrderRepositoryProvider, unitRepositoryProvider);
  }

  /**
   * Builds the view model from resolved repositories in product, supplier, purchase order, unit
   * order. get() delegates here.
   */
  public static ReorderSuggestionsViewModel newInstance(ProductRepository productRepository,
      SupplierRepository supplierRepository, PurchaseOrderRepository purchaseOrderRepository,
      UnitRepository unitRepository) {
    return new ReorderSuggestionsViewModel(productRepository, supplierRepository, purchaseOrderRepository, unitRepository);
  }
}
