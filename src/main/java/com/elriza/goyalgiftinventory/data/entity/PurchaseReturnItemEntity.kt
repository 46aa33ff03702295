package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One returned line, linked both to its return header and to the original purchase item.
 */
@Entity(tableName = "purchase_return_items")
data class PurchaseReturnItemEntity(

    @PrimaryKey(autoGenerate = true) val id: Long = 0L,

    @ColumnInfo(name = "purchase_return_id") val purchaseReturnId: Long,

    /** Link back to the original purchase item. */
    @ColumnInfo(name = "purchase_item_id") val purchaseItemId: Long,

    val productId: Long,

    /** Snapshot of the product name. */
    val productNameSnapshot: String,

    /** Quantity being returned, in base units. */
    @ColumnInfo(name = "qty_units") val qtyBaseUnits: Long,

    /** Cost per item (minor units, from snapshot). */
    val costMinorSnapshot: Long,

    val lineRefundMinor: Long
)
