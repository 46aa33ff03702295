/*
 * Runs in the background to remind the user of orders that still need action. It reads the app
 * settings once, then counts pending sales orders and pending purchase orders and posts a single
 * notification covering both counts. Missing settings or a disabled reminder flag end the run
 * early. Every path returns success, so the worker never asks WorkManager to retry.
 */
package com.elriza.goyalgiftinventory.notification

import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderDao
import com.elriza.goyalgiftinventory.data.dao.SalesOrderDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class PendingOrderReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val salesOrderDao: SalesOrderDao,
    private val purchaseOrderDao: PurchaseOrderDao,
    private val appSettingDao: AppSettingDao
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If no settings row is stored yet, the run ends with no reminder.
        val settings = appSettingDao.getOnce() ?: return Result.success()
        if (!settings.pendingOrderNotificationsEnabled) return Result.success()

        val pendingSales = salesOrderDao.getPendingCount()
        val pendingPurchase = purchaseOrderDao.getPendingCount()
        val total = pendingSales + pendingPurchase

        // For example, 3 pending sales and 0 pending purchases give a total of 3, and the text
        // reads "3 sales order(s) and 0 purchase order(s) awaiting action." A total of 0 posts
        // nothing.
        if (total > 0) {
            NotificationHelper.show(
                context = applicationContext,
                notificationId = NotificationHelper.ID_PENDING_ORDER,
                title = "Pending Orders",
                text = "$pendingSales sales order(s) and $pendingPurchase purchase order(s) awaiting action."
            )
        }
        return Result.success()
    }
}
