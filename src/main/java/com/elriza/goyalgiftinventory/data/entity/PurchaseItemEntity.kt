/*
 * Room entity for purchase_items, the line items of a purchase. Each row links to its parent
 * purchase and to a product. It copies product details (name, sku, unit code, decimal flag, tax
 * percent) at the moment of purchase, so later edits to the product leave the stored line
 * unchanged.
 */
package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a purchase also deletes its items through CASCADE. Deleting a product that any item
 * still references fails through RESTRICT. Indexing both foreign-key columns lets these checks
 * find child rows without a full scan.
 */
@Entity(
    tableName = "purchase_items",
    foreignKeys = [
        ForeignKey(
            entity = PurchaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["purchase_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ProductEntity::class,
            parentColumns = ["id"],
            childColumns = ["product_id_snapshot"],
            onDelete = ForeignKey.RESTRICT
        )
    ],
    indices = [Index("purchase_id"), Index("product_id_snapshot")]
)
/**
 * The productId property is stored in the product_id_snapshot column, and qtyBaseUnits in
 * qty_units. Quantity is a whole Long, while costMinor, taxMinor and lineTotalMinor are money
 * values in minor units.
 */
data class PurchaseItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "purchase_id") val purchaseId: Long,
    @ColumnInfo(name = "product_id_snapshot") val productId: Long,
    @ColumnInfo(name = "product_name_snapshot") val productNameSnapshot: String,
    val skuSnapshot: String? = null,
    val unitShortCodeSnapshot: String,
    val allowsDecimalSnapshot: Boolean,
    @ColumnInfo(name = "qty_units") val qtyBaseUnits: Long,
    val costMinor: Long,
    val discountMinor: Long = 0,
    val taxPercentSnapshot: Double = 0.0,
    val taxMinor: Long = 0,
    @ColumnInfo(name = "line_total_minor") val lineTotalMinor: Long
)
