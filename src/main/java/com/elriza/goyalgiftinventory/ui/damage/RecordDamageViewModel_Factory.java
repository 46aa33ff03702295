/*
 * Constructs RecordDamageViewModel from three repositories: damage, product and supplier. The
 * constructor keeps one provider for each. get resolves all three at call time and passes them to
 * newInstance in that same order, which forwards them unchanged to the view model constructor. The
 * static create is shorthand for calling the constructor.
 */
package com.elriza.goyalgiftinventory.ui.damage;

import com.elriza.goyalgiftinventory.data.repository.DamageRepository;
import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordDamageViewModel_Factory implements Factory<RecordDamageViewModel> {
  private final Provider<DamageRepository> damageRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<SupplierRepository> supplierRepositoryProvider;

  /**
   * Each argument is held only as a provider, so no repository is requested until get runs.
   */
  public RecordDamageViewModel_Factory(Provider<DamageRepository> damageRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider) {
    this.damageRepositoryProvider = damageRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.supplierRepositoryProvider = supplierRepositoryProvider;
  }

  /**
   * The three repository types differ, so the argument order here must match the newInstance and
   * constructor signatures or the call does not compile.
   */
  @Override
  public RecordDamageViewModel get() {
    return newInstance(damageRepositoryProvider.get(), productRepositoryProvider.get(), supplierRepositoryProvider.get());
  }

  public static RecordDamageViewModel_Factory create(
      Provider<DamageRepository> damageRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider) {
    return new RecordDamageViewModel_Factory(damageRepositoryProvider, productRepositoryProvider, supplierRepositoryProvider);
  }

  public static RecordDamageViewModel newInstance(DamageRepository damageRepository,
      ProductRepository productRepository, SupplierRepository supplierRepository) {
    return new RecordDamageViewModel(damageRepository, productRepository, supplierRepository);
  }
}
