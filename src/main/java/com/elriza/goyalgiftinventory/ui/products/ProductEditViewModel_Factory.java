/*
 * Builds ProductEditViewModel for Dagger from an Application provider, four repository providers
 * (product, category, brand and unit) and a SavedStateHandle provider. Wiring through the
 * constructor or create() only stores these providers. Each get() draws one value from each
 * provider and hands them to newInstance, which is the single caller of the view model
 * constructor. The result is a new view model per call.
 */
package com.elriza.goyalgiftinventory.ui.products;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.BrandRepository;
import com.elriza.goyalgiftinventory.data.repository.CategoryRepository;
import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.UnitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductEditViewModel_Factory implements Factory<ProductEditViewModel> {
  /**
   * The Application is supplied like any other dependency. Unlike the detail factory, no stock
   * repository provider is held here.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<BrandRepository> brandRepositoryProvider;

  private final Provider<UnitRepository> unitRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProductEditViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<BrandRepository> brandRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.brandRepositoryProvider = brandRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductEditViewModel get() {
    // Providers are queried left to right: application, product, category, brand, unit, saved
    // state. If one throws, the later providers are skipped and no view model is created. The
    // order must match newInstance's parameters.
    return newInstance(applicationProvider.get(), productRepositoryProvider.get(), categoryRepositoryProvider.get(), brandRepositoryProvider.get(), unitRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProductEditViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<BrandRepository> brandRepositoryProvider,
      Provider<UnitRepository> unitRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProductEditViewModel_Factory(applicationProvider, productRepositoryProvider, categoryRepositoryProvider, brandRepositoryProvider, unitRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so a ProductEditViewModel can be constructed from an Application, repositories and a
   * handle already in hand, without providers.
   */
  public static ProductEditViewModel newInstance(Application application,
      ProductRepository productRepository, CategoryRepository categoryRepository,
      BrandRepository brandRepository, UnitRepository unitRepository,
      SavedStateHandle savedStateHandle) {
    return new ProductEditViewModel(application, productRepository, categoryRepository, brandRepository, unitRepository, savedStateHandle);
  }
}
