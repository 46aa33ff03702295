/*
 * Builds BackupReminderWorker objects. It combines the context and worker parameters, which are
 * only known when the work runs, with an AppSettingDao drawn from an injected provider. It
 * implements no Factory interface because get takes those two run-time arguments.
 */
package com.elriza.goyalgiftinventory.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elriza.goyalgiftinventory.data.dao.AppSettingDao;

import javax.inject.Provider;

public final class BackupReminderWorker_Factory {
  private final Provider<AppSettingDao> appSettingDaoProvider;

  public BackupReminderWorker_Factory(Provider<AppSettingDao> appSettingDaoProvider) {
    this.appSettingDaoProvider = appSettingDaoProvider;
  }

  public BackupReminderWorker get(Context context, WorkerParameters params) {
    // The DAO provider is queried on every call, so each worker gets whatever instance that
    // provider's scope yields.
    return newInstance(context, params, appSettingDaoProvider.get());
  }

  public static BackupReminderWorker_Factory create(
      Provider<AppSettingDao> appSettingDaoProvider) {
    return new BackupReminderWorker_Factory(appSettingDaoProvider);
  }

  public static BackupReminderWorker newInstance(Context context, WorkerParameters params,
      AppSettingDao appSettingDao) {
    return new BackupReminderWorker(context, params, appSettingDao);
  }
}
