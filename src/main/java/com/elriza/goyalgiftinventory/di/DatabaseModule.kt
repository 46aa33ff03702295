/*
 * Builds the app's single Room database and gives Hilt the database plus one DAO per table group
 * for injection. provideDatabase builds the database with a creation callback. On the first
 * creation of the file, that callback starts a background coroutine that inserts default units, a
 * default settings row and a fixed cash customer. The callback reaches the database through a
 * local variable that is assigned only after build() returns. Every other provider just reads a
 * DAO from the injected AppDatabase, so they all share that one instance.
 */
package com.elriza.goyalgiftinventory.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.dao.AuditLogDao
import com.elriza.goyalgiftinventory.data.dao.BrandDao
import com.elriza.goyalgiftinventory.data.dao.CategoryDao
import com.elriza.goyalgiftinventory.data.dao.CustomerDao
import com.elriza.goyalgiftinventory.data.dao.CustomerLedgerDao
import com.elriza.goyalgiftinventory.data.dao.CustomerPaymentDao
import com.elriza.goyalgiftinventory.data.dao.DamageRecordDao
import com.elriza.goyalgiftinventory.data.dao.ProductDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseItemDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderItemDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseReturnDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseReturnItemDao
import com.elriza.goyalgiftinventory.data.dao.SaleDao
import com.elriza.goyalgiftinventory.data.dao.SaleItemDao
import com.elriza.goyalgiftinventory.data.dao.SalesOrderDao
import com.elriza.goyalgiftinventory.data.dao.SalesOrderItemDao
import com.elriza.goyalgiftinventory.data.dao.SalesReturnDao
import com.elriza.goyalgiftinventory.data.dao.SalesReturnItemDao
import com.elriza.goyalgiftinventory.data.dao.StockMovementDao
import com.elriza.goyalgiftinventory.data.dao.SupplierDao
import com.elriza.goyalgiftinventory.data.dao.SupplierLedgerDao
import com.elriza.goyalgiftinventory.data.dao.SupplierPaymentDao
import com.elriza.goyalgiftinventory.data.dao.UnitDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.db.DefaultUnitSeeder
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerType
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Singleton-scoped, so Hilt runs this once per app process and every DAO provider below
     * receives the same AppDatabase; the application context keeps the database from holding onto
     * an activity.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        // Nullable reference captured by the callback closure below; set once the database is built.
        // SupervisorJob so a failing seed doesn't cancel the scope.
        val seedScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Kotlin lets the lambda capture this var by reference, so the assignment after build() is
        // visible inside the seeding coroutine even though the callback object is created first.
        var dbRef: AppDatabase? = null

        // No migrations are registered here, so with fallbackToDestructiveMigration a schema
        // version Room cannot migrate drops the old tables and their data instead of throwing.
        val db = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            AppDatabase.DB_NAME
        )
            .fallbackToDestructiveMigration()
            .addCallback(object : RoomDatabase.Callback() {
                // Room calls this only when the database file is first created, not on every open,
                // so the defaults are inserted once per fresh database.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // Seed default data; each step is skipped if the database reference is not set.
                    seedScope.launch {
                        // The inserts run on seedScope after onCreate returns, going through the
                        // finished database's DAOs rather than the raw SupportSQLiteDatabase; one
                        // timestamp is taken so all seeded rows share the same createdAt and
                        // updatedAt.
                        val now = System.currentTimeMillis()
                        // All steps run in order in one coroutine, so if this insert throws, the
                        // settings and cash-customer inserts after it are skipped; SupervisorJob
                        // only stops the failure from reaching other launches in seedScope.
                        dbRef?.unitDao()?.insertAll(DefaultUnitSeeder.defaults(now))
                        dbRef?.appSettingDao()?.insertDefault(AppSettingEntity())

                        // Seed the "Cash Customer" system record with its fixed id.
                        dbRef?.customerDao()?.insert(
                            CustomerEntity(
                                id = CustomerEntity.CASH_CUSTOMER_ID,
                                name = "Cash Customer",
                                customerType = CustomerType.CASH_CUSTOMER,
                                isSystemDefault = true,
                                createdAt = now,
                                updatedAt = now
                            )
                        )
                    }
                }
            })
            .build()

        // Assigned before the database is returned to any caller, so when a later first use opens
        // the file and triggers onCreate, the seeding coroutine finds a non-null reference.
        dbRef = db
        return db
    }

    /**
     * These providers are unscoped, so Hilt calls the accessor on the shared AppDatabase at each
     * injection point; none of them builds a database itself.
     */
    @Provides
    fun provideCategoryDao(db: AppDatabase): CategoryDao = db.categoryDao()

    @Provides
    fun provideBrandDao(db: AppDatabase): BrandDao = db.brandDao()

    @Provides
    fun provideUnitDao(db: AppDatabase): UnitDao = db.unitDao()

    @Provides
    fun provideAppSettingDao(db: AppDatabase): AppSettingDao = db.appSettingDao()

    @Provides
    fun provideProductDao(db: AppDatabase): ProductDao = db.productDao()

    @Provides
    fun provideStockMovementDao(db: AppDatabase): StockMovementDao = db.stockMovementDao()

    @Provides
    fun provideCustomerDao(db: AppDatabase): CustomerDao = db.customerDao()

    @Provides
    fun provideSupplierDao(db: AppDatabase): SupplierDao = db.supplierDao()

    @Provides
    fun provideCustomerLedgerDao(db: AppDatabase): CustomerLedgerDao = db.customerLedgerDao()

    @Provides
    fun provideSupplierLedgerDao(db: AppDatabase): SupplierLedgerDao = db.supplierLedgerDao()

    @Provides
    fun provideSaleDao(db: AppDatabase): SaleDao = db.saleDao()

    @Provides
    fun provideSaleItemDao(db: AppDatabase): SaleItemDao = db.saleItemDao()

    @Provides
    fun provideCustomerPaymentDao(db: AppDatabase): CustomerPaymentDao = db.customerPaymentDao()

    @Provides
    fun providePurchaseDao(db: AppDatabase): PurchaseDao = db.purchaseDao()

    @Provides
    fun providePurchaseItemDao(db: AppDatabase): PurchaseItemDao = db.purchaseItemDao()

    @Provides
    fun provideSupplierPaymentDao(db: AppDatabase): SupplierPaymentDao = db.supplierPaymentDao()

    @Provides
    fun provideSalesOrderDao(db: AppDatabase): SalesOrderDao = db.salesOrderDao()

    @Provides
    fun provideSalesOrderItemDao(db: AppDatabase): SalesOrderItemDao = db.salesOrderItemDao()

    @Provides
    fun providePurchaseOrderDao(db: AppDatabase): PurchaseOrderDao = db.purchaseOrderDao()

    @Provides
    fun providePurchaseOrderItemDao(db: AppDatabase): PurchaseOrderItemDao = db.purchaseOrderItemDao()

    @Provides
    fun provideSalesReturnDao(db: AppDatabase): SalesReturnDao = db.salesReturnDao()

    @Provides
    fun provideSalesReturnItemDao(db: AppDatabase): SalesReturnItemDao = db.salesReturnItemDao()

    @Provides
    fun providePurchaseReturnDao(db: AppDatabase): PurchaseReturnDao = db.purchaseReturnDao()

    @Provides
    fun providePurchaseReturnItemDao(db: AppDatabase): PurchaseReturnItemDao = db.purchaseReturnItemDao()

    @Provides
    fun provideDamageRecordDao(db: AppDatabase): DamageRecordDao = db.damageRecordDao()

    /**
     * Like the providers above, this only forwards to AppDatabase; a new DAO needs both an
     * accessor there and a matching provider here.
     */
    @Provides
    fun provideAuditLogDao(db: AppDatabase): AuditLogDao = db.auditLogDao()
}
