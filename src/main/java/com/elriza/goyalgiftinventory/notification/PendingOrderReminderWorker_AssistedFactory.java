/*
 * Declares an assisted factory that builds PendingOrderReminderWorker objects from a context and
 * worker parameters at run time.
 */
package com.elriza.goyalgiftinventory.notification;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PendingOrderReminderWorker_AssistedFactory extends WorkerAssistedFactory<PendingOrderReminderWorker> {
}
