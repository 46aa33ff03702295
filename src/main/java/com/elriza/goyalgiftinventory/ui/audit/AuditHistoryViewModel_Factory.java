/*
 * Builds AuditHistoryViewModel instances for Dagger. The factory keeps a provider of AuditLogger,
 * and each get() pulls a logger from it and passes it to newInstance, which calls the view model
 * constructor.
 */
package com.elriza.goyalgiftinventory.ui.audit;

import com.elriza.goyalgiftinventory.data.repository.AuditLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuditHistoryViewModel_Factory implements Factory<AuditHistoryViewModel> {
  private final Provider<AuditLogger> loggerProvider;

  public AuditHistoryViewModel_Factory(Provider<AuditLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AuditHistoryViewModel get() {
    // Nothing is cached here, so every call produces a new view model.
    return newInstance(loggerProvider.get());
  }

  public static AuditHistoryViewModel_Factory create(Provider<AuditLogger> loggerProvider) {
    return new AuditHistoryViewModel_Factory(loggerProvider);
  }

  public static AuditHistoryViewModel newInstance(AuditLogger logger) {
    return new AuditHistoryViewModel(logger);
  }
}
