/*
 * Assembles ProductDetailViewModel for Dagger from five repository providers and a
 * SavedStateHandle provider. The constructor and create() only keep the providers. Each get()
 * requests one instance from every provider and forwards them, in constructor order, to
 * newInstance. newInstance is the only code here that invokes the view model constructor. Adding a
 * constructor parameter means adding a field, a constructor and create() parameter, and a matching
 * get() argument.
 */
package com.elriza.goyalgiftinventory.ui.products;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.BrandRepository;
import com.elriza.goyalgiftinventory.data.repository.CategoryRepository;
import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.StockRepository;
import com.elriza.goyalgiftinventory.data.repository.UnitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailViewModel_Factory implements Factory<ProductDetailViewModel> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<StockRepository> stockRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<BrandRepository> brandRepositoryProvider;

  private final Provider<UnitRepository> unitRepositoryProvider;

  /**
   * The SavedStateHandle reaches the view model the same way as the repositories: whatever this
   * provider returns when get() runs is what the new instance receives.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProductDetailViewModel_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<StockRepository> stockRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<BrandRepository> brandRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.stockRepositoryProvider = stockRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.brandRepositoryProvider = brandRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductDetailViewModel get() {
    // Arguments are evaluated left to right: product, stock, category, brand, unit, then saved
    // state. A provider that throws stops creation before the constructor runs. The order must
    // match newInstance's parameter list.
    return newInstance(productRepositoryProvider.get(), stockRepositoryProvider.get(), categoryRepositoryProvider.get(), brandRepositoryProvider.get(), unitRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProductDetailViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<StockRepository> stockRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<BrandRepository> brandRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProductDetailViewModel_Factory(productRepositoryProvider, stockRepositoryProvider, categoryRepositoryProvider, brandRepositoryProvider, unitRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so a ProductDetailViewModel can be built directly from ready repositories and a
   * handle, bypassing providers.
   */
  public static ProductDetailViewModel newInstance(ProductRepository productRepository,
      StockRepository stockRepository, CategoryRepository categoryRepository,
      BrandRepository brandRepository, UnitRepository unitRepository,
      SavedStateHandle savedStateHandle) {
    return new ProductDetailViewModel(productRepository, stockRepository, categoryRepository, brandRepository, unitRepository, savedStateHandle);
  }
}
