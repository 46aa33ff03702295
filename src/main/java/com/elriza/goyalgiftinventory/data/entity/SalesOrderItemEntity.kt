/*
 * Defines the Room table of order lines, one row per product on a sales order. Deleting an order
 * also deletes its lines through CASCADE. RESTRICT blocks deleting any product that a line still
 * references. Each line stores the product's name, SKU, unit code, decimal flag and tax percent.
 */
package com.elriza.goyalgiftinventory.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each foreign key column gets its own index, so cascade checks and per-order line queries do not
 * scan the whole table.
 */
@Entity(
    tableName = "sales_order_items",
    foreignKeys = [
        ForeignKey(
            entity = SalesOrderEntity::class,
            parentColumns = ["id"],
            childColumns = ["salesOrderId"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = ProductEntity::class,
            parentColumns = ["id"],
            childColumns = ["productId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [
        Index("salesOrderId"),
        Index("productId"),
    ],
)
/**
 * Quantities are Long base units and money is Long minor units. A new line starts with zero
 * delivered quantity and is not reserved.
 */
data class SalesOrderItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val salesOrderId: Long,
    val productId: Long,
    val productNameSnapshot: String,
    val skuSnapshot: String? = null,
    val unitShortCodeSnapshot: String,
    val allowsDecimalSnapshot: Boolean,
    val qtyBaseUnits: Long,
    val rateMinor: Long,
    val discountMinor: Long = 0L,
    val taxPercentSnapshot: Double = 0.0,
    val taxMinor: Long = 0L,
    val lineTotalMinor: Long,
    val deliveredQtyBaseUnits: Long = 0L,
    val isReserved: Boolean = false,
)
