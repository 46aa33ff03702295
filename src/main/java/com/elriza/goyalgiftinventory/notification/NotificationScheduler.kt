/*
 * Registers the four periodic reminder jobs with WorkManager under fixed unique names. Low stock
 * runs every 12 hours, and payment due, pending order and backup run every 24 hours. Because of
 * KEEP, calling scheduleAll again leaves already enqueued jobs and their timing unchanged, which
 * avoids duplicates. It also means a changed interval has no effect on work that is already
 * enqueued.
 */
package com.elriza.goyalgiftinventory.notification

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object NotificationScheduler {

    /**
     * These names identify the unique work. Renaming one would enqueue a second job while the old
     * one keeps running.
     */
    private const val WORK_LOW_STOCK = "ggc_work_low_stock"
    private const val WORK_PAYMENT_DUE = "ggc_work_payment_due"
    private const val WORK_PENDING_ORDER = "ggc_work_pending_order"
    private const val WORK_BACKUP_REMINDER = "ggc_work_backup_reminder"

    fun scheduleAll(context: Context) {
        val wm = WorkManager.getInstance(context)

        wm.enqueueUniquePeriodicWork(
            WORK_LOW_STOCK,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<LowStockReminderWorker>(12, TimeUnit.HOURS).build()
        )
        wm.enqueueUniquePeriodicWork(
            WORK_PAYMENT_DUE,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<PaymentDueReminderWorker>(24, TimeUnit.HOURS).build()
        )
        wm.enqueueUniquePeriodicWork(
            WORK_PENDING_ORDER,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<PendingOrderReminderWorker>(24, TimeUnit.HOURS).build()
        )
        wm.enqueueUniquePeriodicWork(
            WORK_BACKUP_REMINDER,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<BackupReminderWorker>(24, TimeUnit.HOURS).build()
        )
    }
}
