/*
 * Builds LowStockReminderWorker objects from the run-time context and worker parameters plus a
 * ProductDao and an AppSettingDao drawn from injected providers. Because get needs those two
 * run-time arguments, the class implements no Factory interface. create stores the providers, and
 * newInstance is the one place the worker constructor runs.
 */
package com.elriza.goyalgiftinventory.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elriza.goyalgiftinventory.data.dao.AppSettingDao;
import com.elriza.goyalgiftinventory.data.dao.ProductDao;

import javax.inject.Provider;

public final class LowStockReminderWorker_Factory {
  private final Provider<ProductDao> productDaoProvider;

  private final Provider<AppSettingDao> appSettingDaoProvider;

  public LowStockReminderWorker_Factory(Provider<ProductDao> productDaoProvider,
      Provider<AppSettingDao> appSettingDaoProvider) {
    this.productDaoProvider = productDaoProvider;
    this.appSettingDaoProvider = appSettingDaoProvider;
  }

  public LowStockReminderWorker get(Context context, WorkerParameters params) {
    // Both providers are queried on every call, so each worker gets whatever instances their
    // scopes yield.
    return newInstance(context, params, productDaoProvider.get(), appSettingDaoProvider.get());
  }

  public static LowStockReminderWorker_Factory create(Provider<ProductDao> productDaoProvider,
      Provider<AppSettingDao> appSettingDaoProvider) {
    return new LowStockReminderWorker_Factory(productDaoProvider, appSettingDaoProvider);
  }

  public static LowStockReminderWorker newInstance(Context context, WorkerParameters params,
      ProductDao productDao, AppSettingDao appSettingDao) {
    return new LowStockReminderWorker(context, params, productDao, appSettingDao);
  }
}
