/*
 * Implements the payment-due worker's assisted factory by passing each create call's context and
 * parameters to PaymentDueReminderWorker_Factory, which supplies the DAOs. Both static methods
 * wrap one new implementation in an InstanceFactory, so the returned provider hands back that
 * single object every time.
 */
package com.elriza.goyalgiftinventory.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentDueReminderWorker_AssistedFactory_Impl implements PaymentDueReminderWorker_AssistedFactory {
  private final PaymentDueReminderWorker_Factory delegateFactory;

  PaymentDueReminderWorker_AssistedFactory_Impl(PaymentDueReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentDueReminderWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<PaymentDueReminderWorker_AssistedFactory> create(
      PaymentDueReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentDueReminderWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but the result is typed as Dagger's internal Provider instead of the javax
   * one.
   */
  public static dagger.internal.Provider<PaymentDueReminderWorker_AssistedFactory> createFactoryProvider(
      PaymentDueReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentDueReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
