/*
 * Runs each reminder worker once, directly, and checks which notification ids are active
 * afterwards. Data is written straight into AppDatabase through its DAOs, and toggles are changed
 * in the stored settings row. Each test shows a worker staying silent, then posting once its
 * condition holds, then going silent when its toggle is off. Workers are built with the
 * application's workerFactory, so they get the app's own dependencies.
 */
package com.elriza.goyalgiftinventory

import android.Manifest
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderEntity
import com.elriza.goyalgiftinventory.notification.BackupReminderWorker
import com.elriza.goyalgiftinventory.notification.LowStockReminderWorker
import com.elriza.goyalgiftinventory.notification.NotificationHelper
import com.elriza.goyalgiftinventory.notification.PaymentDueReminderWorker
import com.elriza.goyalgiftinventory.notification.PendingOrderReminderWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each reminder worker, built by the app's own Hilt worker factory, posts only when it should. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = ApplicationProvider.getApplicationContext<GgcApplication>()
    /**
     * As a getter, this looks the database up from the graph on every access rather than once at
     * construction.
     */
    private val db get() = graph<AppDatabase>("provideDatabaseProvider")
    private val nm get() = app.getSystemService(NotificationManager::class.java)!!

    @Before
    fun setUp() {
        // Posting notifications needs this runtime permission on Android 13 and later, so it is
        // granted before any worker runs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Cancels all enqueued work and blocks until that finishes, so scheduled workers cannot
        // post alongside the ones run here.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        awaitSeeded()
    }

    /**
     * Clears every notification, runs the worker's doWork to completion, and returns the ids
     * active afterwards, so the set reflects only this run.
     */
    private inline fun <reified W : CoroutineWorker> run(): Set<Int> {
        nm.cancelAll()
        val worker = TestListenableWorkerBuilder<W>(app).setWorkerFactory(app.workerFactory).build()
        runBlocking { worker.doWork() }
        return shadowOf(nm).activeNotifications.map { it.id }.toSet()
    }

    /**
     * Reads the stored settings row, applies change to it and writes the result back. The !! fails
     * the test at once if no settings row exists.
     */
    private fun settings(change: (AppSettingEntity) -> AppSettingEntity) = runBlocking {
        db.appSettingDao().update(change(db.appSettingDao().getOnce()!!))
    }

    /**
     * The explicit Unit type argument keeps the test's return type void, as JUnit requires.
     */
    @Test
    fun lowStockAndPendingOrdersPostWhenTheyHoldAndTheToggleIsOn() = runBlocking<Unit> {
        assertEquals(emptySet<Int>(), run<LowStockReminderWorker>())
        assertEquals(emptySet<Int>(), run<PendingOrderReminderWorker>())
        val now = System.currentTimeMillis()
        // Takes the first stored unit. first() throws if the unit table is empty.
        val unit = db.unitDao().observeAll().first().first()
        // Sellable 5 against a minimum of 5 must still post, so equal to the minimum counts as
        // low.
        db.productDao().insert(ProductEntity(name = "Mug", unitId = unit.id, minStockLevel = 5, sellableQty = 5, createdAt = now, updatedAt = now))
        // An order with zero totals must still count as pending.
        db.salesOrderDao().insert(SalesOrderEntity(orderNumber = "SO-1", customerId = 1, customerNameSnapshot = "Cash Customer",
            orderDate = now, subtotalMinor = 0, grandTotalMinor = 0, createdAt = now, updatedAt = now))
        assertEquals(setOf(NotificationHelper.ID_LOW_STOCK), run<LowStockReminderWorker>())
        assertEquals(setOf(NotificationHelper.ID_PENDING_ORDER), run<PendingOrderReminderWorker>())
        settings { it.copy(lowStockNotificationsEnabled = false, pendingOrderNotificationsEnabled = false) }
        assertEquals(emptySet<Int>(), run<LowStockReminderWorker>())
        assertEquals(emptySet<Int>(), run<PendingOrderReminderWorker>())
    }

    @Test
    fun overdueSalesAndPurchasesPostSeparateNotifications() = runBlocking<Unit> {
        val now = System.currentTimeMillis()
        // Due one day ahead (86 400 000 ms), this sale is not overdue, so nothing may post.
        db.saleDao().insert(SaleEntity(invoiceNumber = "GGC-1", customerId = 1, customerNameSnapshot = "Cash Customer", saleDate = now,
            subtotalMinor = 100, grandTotalMinor = 100, dueDate = now + 86_400_000, createdAt = now, updatedAt = now))
        assertEquals(emptySet<Int>(), run<PaymentDueReminderWorker>())
        // Due one millisecond in the past, both this sale and the purchase below are overdue.
        // Customer and supplier dues must post under separate ids.
        db.saleDao().insert(SaleEntity(invoiceNumber = "GGC-2", customerId = 1, customerNameSnapshot = "Cash Customer", saleDate = now,
            subtotalMinor = 100, grandTotalMinor = 100, dueDate = now - 1, createdAt = now, updatedAt = now))
        db.purchaseDao().insert(com.elriza.goyalgiftinventory.data.entity.PurchaseEntity(supplierId = 1, supplierNameSnapshot = "Artisan Co",
            purchaseDate = now, subtotalMinor = 100, grandTotalMinor = 100, dueDate = now - 1, createdAt = now, updatedAt = now))
        assertEquals(setOf(NotificationHelper.ID_PAYMENT_DUE, NotificationHelper.ID_SUPPLIER_PAYMENT_DUE), run<PaymentDueReminderWorker>())
        settings { it.copy(paymentDueNotificationsEnabled = false) }
        assertEquals(emptySet<Int>(), run<PaymentDueReminderWorker>())
    }

    @Test
    fun backupReminderPostsOnlyWithoutABackupInSevenDays() {
        // With no backup recorded yet, the reminder must post.
        assertEquals(setOf(NotificationHelper.ID_BACKUP_REMINDER), run<BackupReminderWorker>())
        settings { it.copy(lastBackupTimestamp = System.currentTimeMillis()) }
        assertEquals(emptySet<Int>(), run<BackupReminderWorker>())
        // A timestamp of 0 alone would make the reminder due, but the disabled toggle must keep it
        // silent.
        settings { it.copy(lastBackupTimestamp = 0L, backupReminderEnabled = false) }
        assertEquals(emptySet<Int>(), run<BackupReminderWorker>())
    }
}
