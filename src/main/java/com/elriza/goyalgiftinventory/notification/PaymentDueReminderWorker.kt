/*
 * Background job that, when payment-due notifications are enabled, asks the sale and purchase DAOs
 * for payments overdue at the current time. It posts up to two notifications, one for customer
 * invoices and one for supplier bills. Each uses its own ID, so the two can be shown together
 * without replacing each other. Each return path reports success.
 */
package com.elriza.goyalgiftinventory.notification

import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseDao
import com.elriza.goyalgiftinventory.data.dao.SaleDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class PaymentDueReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val saleDao: SaleDao,
    private val purchaseDao: PurchaseDao,
    private val appSettingDao: AppSettingDao
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If no settings row exists, the run ends as success without querying.
        val settings = appSettingDao.getOnce() ?: return Result.success()
        if (!settings.paymentDueNotificationsEnabled) return Result.success()

        // One timestamp is shared by both queries, so sales and purchases are judged against the
        // same instant.
        val now = System.currentTimeMillis()
        val overdueSales = saleDao.getOverduePayments(now)
        val overduePurchases = purchaseDao.getOverduePayments(now)

        // Only the list size is shown. For example, 2 overdue sales produce "2 invoices overdue
        // for payment."
        if (overdueSales.isNotEmpty()) {
            NotificationHelper.show(
                applicationContext,
                NotificationHelper.ID_PAYMENT_DUE,
                "Customer Payment Due",
                "${overdueSales.size} invoice${if (overdueSales.size == 1) "" else "s"} overdue for payment."
            )
        }
        // This check is independent of the sales check, so both notifications can appear in the
        // same run.
        if (overduePurchases.isNotEmpty()) {
            NotificationHelper.show(
                applicationContext,
                NotificationHelper.ID_SUPPLIER_PAYMENT_DUE,
                "Supplier Payment Due",
                "${overduePurchases.size} purchase bill${if (overduePurchases.size == 1) "" else "s"} due for payment."
            )
        }
        return Result.success()
    }
}
