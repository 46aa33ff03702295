/*
 * Builds PaymentDueReminderWorker objects from the run-time context and worker parameters plus
 * sale, purchase and settings DAOs drawn from injected providers. get takes those run-time
 * arguments, so the class implements no Factory interface. create only stores the three providers.
 * newInstance is the one place the worker constructor runs, and it can be called directly when the
 * DAOs are already at hand.
 */
package com.elriza.goyalgiftinventory.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elriza.goyalgiftinventory.data.dao.AppSettingDao;
import com.elriza.goyalgiftinventory.data.dao.PurchaseDao;
import com.elriza.goyalgiftinventory.data.dao.SaleDao;

import javax.inject.Provider;

public final class PaymentDueReminderWorker_Factory {
  private final Provider<SaleDao> saleDaoProvider;

  private final Provider<PurchaseDao> purchaseDaoProvider;

  private final Provider<AppSettingDao> appSettingDaoProvider;

  public PaymentDueReminderWorker_Factory(Provider<SaleDao> saleDaoProvider,
      Provider<PurchaseDao> purchaseDaoProvider, Provider<AppSettingDao> appSettingDaoProvider) {
    this.saleDaoProvider = saleDaoProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
    this.appSettingDaoProvider = appSettingDaoProvider;
  }

  public PaymentDueReminderWorker get(Context context, WorkerParameters params) {
    // Each provider is queried on every call, in sale, purchase, settings order, so every worker
    // gets whatever instances the providers' scopes yield at that moment.
    return newInstance(context, params, saleDaoProvider.get(), purchaseDaoProvider.get(), appSettingDaoProvider.get());
  }

  public static PaymentDueReminderWorker_Factory create(Provider<SaleDao> saleDaoProvider,
      Provider<PurchaseDao> purchaseDaoProvider, Provider<AppSettingDao> appSettingDaoProvider) {
    return new PaymentDueReminderWorker_Factory(saleDaoProvider, purchaseDaoProvider, appSettingDaoProvider);
  }

  public static PaymentDueReminderWorker newInstance(Context context, WorkerParameters params,
      SaleDao saleDao, PurchaseDao purchaseDao, AppSettingDao appSettingDao) {
    return new PaymentDueReminderWorker(context, params, saleDao, purchaseDao, appSettingDao);
  }
}
