/*
 * Builds ReportsViewModel objects for Dagger from providers of the report, customer, supplier and
 * settings repositories. create() stores the four providers in a new factory. get() resolves them
 * and passes them, in constructor order, to newInstance(), which alone invokes the constructor.
 */
package com.elriza.goyalgiftinventory.ui.reports;

import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;
import com.elriza.goyalgiftinventory.data.repository.ReportRepository;
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsViewModel_Factory implements Factory<ReportsViewModel> {
  /**
   * All four providers are held unresolved, so a repository is resolved only when a view model is
   * requested, and its reuse depends on the provider's scope.
   */
  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SupplierRepository> supplierRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ReportsViewModel_Factory(Provider<ReportRepository> reportRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.supplierRepositoryProvider = supplierRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ReportsViewModel get() {
    // Resolves the repositories in the order report, customer, supplier, settings, and returns a
    // new view model each time; a failure in any provider stops construction before the
    // constructor runs.
    return newInstance(reportRepositoryProvider.get(), customerRepositoryProvider.get(), supplierRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static ReportsViewModel_Factory create(
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SupplierRepository> supplierRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ReportsViewModel_Factory(reportRepositoryProvider, customerRepositoryProvider, supplierRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Positional arguments must stay aligned with the ReportsViewModel constructor, since both get()
   * and external callers rely on this order.
   */
  public static ReportsViewModel newInstance(ReportRepository reportRepository,
      CustomerRepository customerRepository, SupplierRepository supplierRepository,
      SettingsRepository settingsRepository) {
    return new ReportsViewModel(reportRepository, customerRepository, supplierRepository, settingsRepository);
  }
}
