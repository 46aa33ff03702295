/*
 * Creates ProductListViewModel for Dagger from product, category and brand repository providers.
 * The providers are only stored when the factory is wired. Each get() takes one repository from
 * each provider and passes them to newInstance, which calls the constructor, so every call returns
 * a new view model.
 */
package com.elriza.goyalgiftinventory.ui.products;

import com.elriza.goyalgiftinventory.data.repository.BrandRepository;
import com.elriza.goyalgiftinventory.data.repository.CategoryRepository;
import com.elriza.goyalgiftinventory.data.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<BrandRepository> brandRepositoryProvider;

  public ProductListViewModel_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<BrandRepository> brandRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.brandRepositoryProvider = brandRepositoryProvider;
  }

  @Override
  public ProductListViewModel get() {
    // Java's left-to-right argument evaluation means the product repository is requested first and
    // the brand repository last. An exception from any provider ends the call before construction.
    return newInstance(productRepositoryProvider.get(), categoryRepositoryProvider.get(), brandRepositoryProvider.get());
  }

  public static ProductListViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<BrandRepository> brandRepositoryProvider) {
    return new ProductListViewModel_Factory(productRepositoryProvider, categoryRepositoryProvider, brandRepositoryProvider);
  }

  /**
   * Static, so the view model can be built straight from three repositories without providers.
   */
  public static ProductListViewModel newInstance(ProductRepository productRepository,
      CategoryRepository categoryRepository, BrandRepository brandRepository) {
    return new ProductListViewModel(productRepository, categoryRepository, brandRepository);
  }
}
