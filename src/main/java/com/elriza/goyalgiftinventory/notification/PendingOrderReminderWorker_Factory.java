/*
 * Builds PendingOrderReminderWorker objects from the run-time context and worker parameters plus
 * sales-order, purchase-order and settings DAOs drawn from injected providers. get takes those
 * run-time arguments, so the class implements no Factory interface. create only stores the three
 * providers and builds nothing itself. newInstance is the one place the worker constructor runs,
 * and it can be called directly when all three DAOs are already available.
 */
package com.elriza.goyalgiftinventory.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elriza.goyalgiftinventory.data.dao.AppSettingDao;
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderDao;
import com.elriza.goyalgiftinventory.data.dao.SalesOrderDao;

import javax.inject.Provider;

public final class PendingOrderReminderWorker_Factory {
  private final Provider<SalesOrderDao> salesOrderDaoProvider;

  private final Provider<PurchaseOrderDao> purchaseOrderDaoProvider;

  private final Provider<AppSettingDao> appSettingDaoProvider;

  public PendingOrderReminderWorker_Factory(Provider<SalesOrderDao> salesOrderDaoProvider,
      Provider<PurchaseOrderDao> purchaseOrderDaoProvider,
      Provider<AppSettingDao> appSettingDaoProvider) {
    this.salesOrderDaoProvider = salesOrderDaoProvider;
    this.purchaseOrderDaoProvider = purchaseOrderDaoProvider;
    this.appSettingDaoProvider = appSettingDaoProvider;
  }

  public PendingOrderReminderWorker get(Context context, WorkerParameters params) {
    // Each provider is queried on every call, in sales-order, purchase-order, settings order, so
    // every worker gets whatever instances the providers' scopes yield at that moment.
    return newInstance(context, params, salesOrderDaoProvider.get(), purchaseOrderDaoProvider.get(), appSettingDaoProvider.get());
  }

  public static PendingOrderReminderWorker_Factory create(
      Provider<SalesOrderDao> salesOrderDaoProvider,
      Provider<PurchaseOrderDao> purchaseOrderDaoProvider,
      Provider<AppSettingDao> appSettingDaoProvider) {
    return new PendingOrderReminderWorker_Factory(salesOrderDaoProvider, purchaseOrderDaoProvider, appSettingDaoProvider);
  }

  /**
   * The DAO arguments must follow the worker constructor's parameter order; reordering one side
   * without the other would break compilation or swap same-typed values.
   */
  public static PendingOrderReminderWorker newInstance(Context context, WorkerParameters params,
      SalesOrderDao salesOrderDao, PurchaseOrderDao purchaseOrderDao, AppSettingDao appSettingDao) {
    return new PendingOrderReminderWorker(context, params, salesOrderDao, purchaseOrderDao, appSettingDao);
  }
}
