package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A line of a purchase order. Product details are stored as snapshots.
 * `qtyBaseUnits` is the ordered quantity in base units of the locked unit,
 * and `receivedQtyBaseUnits` is the quantity received so far.
 */
@Entity(
    tableName = "purchase_order_items",
    foreignKeys = [
        ForeignKey(
            entity = PurchaseOrderEntity::class,
            parentColumns = ["id"],
            childColumns = ["order_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("order_id"), Index("productId")]
)
/**
 * Lines are deleted with their parent order by the cascade, and the purchaseOrderId index serves
 * that key's lookups. productId has no foreign key, so the snapshots keep the line readable. New
 * lines start with nothing received.
 */
data class PurchaseOrderItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "order_id") val purchaseOrderId: Long,
    val productId: Long,
    val productNameSnapshot: String,
    val skuSnapshot: String? = null,
    val unitShortCodeSnapshot: String,
    val allowsDecimalSnapshot: Boolean,
    val qtyBaseUnits: Long,
    val costMinor: Long,
    val lineTotalMinor: Long,             // stored line total
    val receivedQtyBaseUnits: Long = 0    // partial receipt state
)
