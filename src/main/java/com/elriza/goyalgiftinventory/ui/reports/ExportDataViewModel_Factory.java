/*
 * Supplies ExportDataViewModel to Dagger from an ExportRepository provider. create() builds the
 * factory, get() resolves the provider, and newInstance() calls the constructor.
 */
package com.elriza.goyalgiftinventory.ui.reports;

import com.elriza.goyalgiftinventory.data.repository.ExportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportDataViewModel_Factory implements Factory<ExportDataViewModel> {
  private final Provider<ExportRepository> exportRepositoryProvider;

  public ExportDataViewModel_Factory(Provider<ExportRepository> exportRepositoryProvider) {
    this.exportRepositoryProvider = exportRepositoryProvider;
  }

  @Override
  public ExportDataViewModel get() {
    // Asks the provider again and builds a new view model on each call; nothing is cached in this
    // factory.
    return newInstance(exportRepositoryProvider.get());
  }

  public static ExportDataViewModel_Factory create(
      Provider<ExportRepository> exportRepositoryProvider) {
    return new ExportDataViewModel_Factory(exportRepositoryProvider);
  }

  public static ExportDataViewModel newInstance(ExportRepository exportRepository) {
    return new ExportDataViewModel(exportRepository);
  }
}
