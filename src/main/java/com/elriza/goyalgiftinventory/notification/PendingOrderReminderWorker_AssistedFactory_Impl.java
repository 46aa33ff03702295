/*
 * Implements the pending-order worker's assisted factory by passing each create call's context and
 * parameters to PendingOrderReminderWorker_Factory, which supplies the order and settings DAOs.
 * Both static methods wrap one new implementation in an InstanceFactory, so the returned provider
 * hands back that single object every time.
 */
package com.elriza.goyalgiftinventory.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PendingOrderReminderWorker_AssistedFactory_Impl implements PendingOrderReminderWorker_AssistedFactory {
  private final PendingOrderReminderWorker_Factory delegateFactory;

  PendingOrderReminderWorker_AssistedFactory_Impl(
      PendingOrderReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PendingOrderReminderWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<PendingOrderReminderWorker_AssistedFactory> create(
      PendingOrderReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PendingOrderReminderWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but the result is typed as Dagger's internal Provider instead of the javax
   * one.
   */
  public static dagger.internal.Provider<PendingOrderReminderWorker_AssistedFactory> createFactoryProvider(
      PendingOrderReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PendingOrderReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
