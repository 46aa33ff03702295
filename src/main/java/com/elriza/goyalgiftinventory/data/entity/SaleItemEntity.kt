/*
 * Room table of sale line items, each tied to one sales row through sale_id, and the cascading
 * foreign key deletes a sale's items when that sale row is deleted. Product name, SKU, unit code,
 * decimal flag, purchase cost and tax percent are copied in at sale time, quantity is a Long in
 * base units, and money is in Long minor units.
 */
package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = SaleItems.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = SaleEntity::class,
            parentColumns = ["id"],
            childColumns = [SaleItems.SALE_ID],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = [SaleItems.SALE_ID]),
        Index(value = [SaleItems.PRODUCT_ID])
    ]
)
data class SaleItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = SaleItems.SALE_ID) val saleId: Long,
    @ColumnInfo(name = SaleItems.PRODUCT_ID) val productId: Long,

    val productNameSnapshot: String,
    val skuSnapshot: String? = null,
    val unitShortCodeSnapshot: String,
    val allowsDecimalSnapshot: Boolean,

    val qtyBaseUnits: Long,
    val rateMinor: Long,

    val purchaseCostMinorSnapshot: Long = 0,

    val discountMinor: Long = 0,

    val taxPercentSnapshot: Double = 0.0,
    val taxMinor: Long = 0,

    val lineTotalMinor: Long
)

/** Column names of the sale_items table, shared by the entity's key, indices and fields. */
object SaleItems {
    const val TABLE_NAME = "sale_items"
    const val SALE_ID = "sale_id"
    const val PRODUCT_ID = "product_id"
}
