/*
 * Puts the low-stock worker's assisted factory into a map of worker factories, keyed by the
 * worker's fully qualified class name, which must match that class exactly.
 */
package com.elriza.goyalgiftinventory.notification;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LowStockReminderWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey(
      "com.elriza.goyalgiftinventory.notification.LowStockReminderWorker"
  )
  WorkerAssistedFactory<? extends ListenableWorker> bind(LowStockReminderWorker_AssistedFactory factory);
}
