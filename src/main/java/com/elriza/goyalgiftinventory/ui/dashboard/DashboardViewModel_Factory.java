/*
 * Creates DashboardViewModel from a ProductRepository and a ReportRepository. The two providers
 * are stored at construction, and get resolves both each time it is called. newInstance then
 * passes them, product first, straight to the view model constructor.
 */
package com.elriza.goyalgiftinventory.ui.dashboard;

import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.ReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  public DashboardViewModel_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  /**
   * No instance is cached, so every call to get yields a new DashboardViewModel built from freshly
   * requested repositories.
   */
  @Override
  public DashboardViewModel get() {
    return newInstance(productRepositoryProvider.get(), reportRepositoryProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    return new DashboardViewModel_Factory(productRepositoryProvider, reportRepositoryProvider);
  }

  /**
   * This is static, so callers that already hold both repositories can build the view model
   * without a factory or providers.
   */
  public static DashboardViewModel newInstance(ProductRepository productRepository,
      ReportRepository reportRepository) {
    return new DashboardViewModel(productRepository, reportRepository);
  }
}
