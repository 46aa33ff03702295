package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One returned line, linked to its return header and to the original sale item. */
@Entity(tableName = "sales_return_items")
data class SalesReturnItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "sales_return_id") val salesReturnId: Long,
    @ColumnInfo(name = "sale_item_id") val saleItemId: Long,
    val productId: Long,
    val productName: String,
    @ColumnInfo(name = "qty_units") val qtyBaseUnits: Long,
    val rateMinor: Long,
    val condition: ReturnCondition,
    val lineRefundMinor: Long
)
