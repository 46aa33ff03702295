/*
 * Room entity for one row of the products table, holding catalog details, ids of related records,
 * prices as whole Long amounts and stock split into sellable, reserved and damaged counts. Only
 * fields marked with ColumnInfo get snake_case column names; the rest use their Kotlin property
 * names as columns.
 */
package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign a new key on insert. Name, unitId, createdAt and updatedAt have
 * no defaults, so every caller must supply them. Renaming a field without ColumnInfo renames its
 * column, which needs a database migration.
 */
@Entity(tableName = "products")
data class ProductEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val altName: String? = null,
    val imagePath: String? = null,
    val categoryId: Long? = null,
    val brandId: Long? = null,
    val description: String? = null,
    val sku: String? = null,
    val barcode: String? = null,
    val customBarcode: String? = null,
    val hsnCode: String? = null,
    @ColumnInfo(name = "supplier_id") val supplierId: Long? = null,
    @ColumnInfo(name = "purchase_price_minor") val purchasePriceMinor: Long = 0L,
    @ColumnInfo(name = "last_purchase_price_minor") val lastPurchasePriceMinor: Long? = null,
    @ColumnInfo(name = "last_purchase_date") val lastPurchaseDate: Long? = null,
    @ColumnInfo(name = "selling_price_minor") val sellingPriceMinor: Long = 0L,
    val retailPriceMinor: Long? = null,
    val taxPercent: Double = 0.0,
    val taxEnabled: Boolean = false,
    val unitId: Long,
    val piecesPerBox: Long? = null,
    @ColumnInfo(name = "min_stock_level") val minStockLevel: Long = 0L,
    val reorderQty: Long = 0L,
    val rackLocation: String? = null,
    val notes: String? = null,
    @ColumnInfo(name = "sellable_quantity_units") val sellableQty: Long = 0L,
    @ColumnInfo(name = "reserved_quantity_units") val reservedQty: Long = 0L,
    @ColumnInfo(name = "damaged_quantity_units") val damagedQty: Long = 0L,
    @ColumnInfo(name = "is_active") val isActive: Boolean = true,
    val createdAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long
)
