/*
 * Builds SaleDetailViewModel objects for Dagger from four providers: saved state plus the sale,
 * customer and settings repositories. The factory keeps the providers. get() takes one value from
 * each, in constructor order, and passes them to newInstance, which calls the view model
 * constructor. create wraps the constructor, and newInstance can be called directly with objects
 * that are already built.
 */
package com.elriza.goyalgiftinventory.ui.sales;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;
import com.elriza.goyalgiftinventory.data.repository.SaleRepository;
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaleDetailViewModel_Factory implements Factory<SaleDetailViewModel> {
  /**
   * The saved state provider comes first, matching the view model constructor's first parameter.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SaleRepository> saleRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SaleDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SaleRepository> saleRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.saleRepositoryProvider = saleRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Each call queries all four providers and builds a new SaleDetailViewModel.
   */
  @Override
  public SaleDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), saleRepositoryProvider.get(), customerRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SaleDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SaleRepository> saleRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SaleDetailViewModel_Factory(savedStateHandleProvider, saleRepositoryProvider, customerRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * The argument order must match the SaleDetailViewModel constructor: saved state, sales,
   * customers, then settings.
   */
  public static SaleDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      SaleRepository saleRepository, CustomerRepository customerRepository,
      SettingsRepository settingsRepository) {
    return new SaleDetailViewModel(savedStateHandle, saleRepository, customerRepository, settingsRepository);
  }
}
