/*
 * Declares the app's Room database. The @Database annotation lists the 26 entity classes that
 * become tables, and Room generates a subclass that implements this abstract class and its 26 DAO
 * getters. Callers take DAOs from an instance of that generated class and run every query through
 * them. Converters is registered for the whole database so that enum-typed columns can be stored.
 * The companion constants hold the database file name and the schema version that Room checks when
 * the database is opened.
 */
package com.elriza.goyalgiftinventory.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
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
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.entity.AuditLogEntity
import com.elriza.goyalgiftinventory.data.entity.BrandEntity
import com.elriza.goyalgiftinventory.data.entity.CategoryEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerPaymentEntity
import com.elriza.goyalgiftinventory.data.entity.DamageRecordEntity
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderItemEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseReturnEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseReturnItemEntity
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderItemEntity
import com.elriza.goyalgiftinventory.data.entity.SalesReturnEntity
import com.elriza.goyalgiftinventory.data.entity.SalesReturnItemEntity
import com.elriza.goyalgiftinventory.data.entity.StockMovementEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierPaymentEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierLedgerEntryEntity

/**
 * Adding, removing or changing an entity here changes the schema, so DB_VERSION must rise with it.
 * Room checks the stored version and schema when the database opens and fails unless a matching
 * migration or a destructive fallback is provided. exportSchema = true makes Room write a JSON
 * schema file for each version at build time, which needs a schema location configured for the
 * annotation processor.
 */
@Database(
    entities = [
        CategoryEntity::class,
        ProductEntity::class,
        StockMovementEntity::class,
        AuditLogEntity::class,
        SupplierEntity::class,
        PurchaseEntity::class,
        PurchaseItemEntity::class,
        CustomerEntity::class,
        SaleEntity::class,
        SaleItemEntity::class,
        SalesReturnEntity::class,
        SalesReturnItemEntity::class,
        PurchaseReturnEntity::class,
        PurchaseReturnItemEntity::class,
        DamageRecordEntity::class,
        PurchaseOrderEntity::class,
        PurchaseOrderItemEntity::class,
        SalesOrderEntity::class,
        SalesOrderItemEntity::class,
        SupplierPaymentEntity::class,
        CustomerPaymentEntity::class,
        BrandEntity::class,
        UnitEntity::class,
        AppSettingEntity::class,
        CustomerLedgerEntryEntity::class,
        SupplierLedgerEntryEntity::class
    ], version = AppDatabase.DB_VERSION, exportSchema = true
)
/**
 * Registering Converters at database level makes its conversions available to every entity and DAO
 * listed above, not just one table; StockMovementType values are read and written through it as
 * text.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each getter is abstract because Room's generated subclass supplies the DAO implementation;
     * the order of these getters has no effect on the schema.
     */
    abstract fun categoryDao(): CategoryDao
    abstract fun productDao(): ProductDao
    abstract fun stockMovementDao(): StockMovementDao
    abstract fun auditLogDao(): AuditLogDao
    abstract fun supplierDao(): SupplierDao
    abstract fun purchaseDao(): PurchaseDao
    abstract fun purchaseItemDao(): PurchaseItemDao
    abstract fun customerDao(): CustomerDao
    abstract fun saleDao(): SaleDao
    abstract fun saleItemDao(): SaleItemDao
    abstract fun purchaseReturnDao(): PurchaseReturnDao
    abstract fun purchaseReturnItemDao(): PurchaseReturnItemDao
    abstract fun damageRecordDao(): DamageRecordDao
    abstract fun purchaseOrderDao(): PurchaseOrderDao
    abstract fun purchaseOrderItemDao(): PurchaseOrderItemDao
    abstract fun salesOrderDao(): SalesOrderDao
    abstract fun salesOrderItemDao(): SalesOrderItemDao
    abstract fun customerLedgerDao(): CustomerLedgerDao
    abstract fun supplierLedgerDao(): SupplierLedgerDao
    abstract fun supplierPaymentDao(): SupplierPaymentDao
    abstract fun customerPaymentDao(): CustomerPaymentDao
    abstract fun salesReturnDao(): SalesReturnDao
    abstract fun salesReturnItemDao(): SalesReturnItemDao
    abstract fun brandDao(): BrandDao
    abstract fun unitDao(): UnitDao
    abstract fun appSettingDao(): AppSettingDao

    /**
     * DB_NAME names the SQLite file, so opening the database under a different name would create a
     * new empty database instead of reading the existing data.
     */
    companion object {
        const val DB_NAME = "ggc_database.db"
        /**
         * Room compares this number with the version stored in an existing file. A stored version
         * lower than 8 with no migration path, or a stored version higher than 8, makes opening
         * fail unless a fallback is configured.
         */
        const val DB_VERSION = 8
    }
}
