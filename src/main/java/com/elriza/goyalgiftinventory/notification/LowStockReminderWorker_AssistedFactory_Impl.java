/*
 * Implements the low-stock worker's assisted factory by passing each create call's context and
 * parameters to LowStockReminderWorker_Factory, which adds the DAOs. Both static methods wrap one
 * new implementation in an InstanceFactory, so the returned provider hands back that single object
 * every time.
 */
package com.elriza.goyalgiftinventory.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LowStockReminderWorker_AssistedFactory_Impl implements LowStockReminderWorker_AssistedFactory {
  private final LowStockReminderWorker_Factory delegateFactory;

  LowStockReminderWorker_AssistedFactory_Impl(LowStockReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LowStockReminderWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<LowStockReminderWorker_AssistedFactory> create(
      LowStockReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LowStockReminderWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but the result is typed as Dagger's internal Provider instead of the javax
   * one.
   */
  public static dagger.internal.Provider<LowStockReminderWorker_AssistedFactory> createFactoryProvider(
      LowStockReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LowStockReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
