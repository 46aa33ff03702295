/*
 * Background job that posts one low-stock alert when the setting is enabled and the product DAO's
 * low-stock count is positive. Reusing ID_LOW_STOCK means a later alert replaces the earlier one
 * instead of stacking.
 */
package com.elriza.goyalgiftinventory.notification

import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.dao.ProductDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class LowStockReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val productDao: ProductDao,
    private val appSettingDao: AppSettingDao
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If no settings row exists, the run ends as success without checking stock.
        val settings = appSettingDao.getOnce() ?: return Result.success()
        if (!settings.lowStockNotificationsEnabled) return Result.success()

        val count = productDao.getLowStockCount()
        if (count > 0) {
            NotificationHelper.show(
                applicationContext,
                NotificationHelper.ID_LOW_STOCK,
                "Low Stock Alert",
                "$count product${if (count == 1) "" else "s"} at or below minimum stock level."
            )
        }
        return Result.success()
    }
}
