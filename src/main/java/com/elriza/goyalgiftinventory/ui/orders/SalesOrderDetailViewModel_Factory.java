/*
 * Supplies SalesOrderDetailViewModel instances to the Dagger/Hilt graph. It holds providers for
 * the SavedStateHandle, the sales order repository and the settings repository. Each get()
 * resolves all three and passes them to newInstance, the only place the view model is constructed.
 * The handle comes from the view model component, so each view model gets the saved state of its
 * own owner.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import androidx.lifecycle.SavedStateHandle;

import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository;
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesOrderDetailViewModel_Factory implements Factory<SalesOrderDetailViewModel> {
  /**
   * Resolved per get() call, so the handle belongs to the view model being built and not to one
   * captured earlier.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SalesOrderRepository> salesOrderRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SalesOrderDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SalesOrderRepository> salesOrderRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.salesOrderRepositoryProvider = salesOrderRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SalesOrderDetailViewModel get() {
    // Arguments follow constructor order: saved state handle, sales order repository, settings
    // repository. All three providers are queried on every call.
    return newInstance(savedStateHandleProvider.get(), salesOrderRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SalesOrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SalesOrderRepository> salesOrderRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SalesOrderDetailViewModel_Factory(savedStateHandleProvider, salesOrderRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Creates the view model from values that are already resolved, skipping the providers. get()
   * and direct callers share this path.
   */
  public static SalesOrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      SalesOrderRepository salesOrderRepository, SettingsRepository settingsRepository) {
    return new SalesOrderDetailViewModel(savedStateHandle, salesOrderRepository, settingsRepository);
  }
}
