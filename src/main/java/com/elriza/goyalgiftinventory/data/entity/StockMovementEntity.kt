package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One change to a product's stock counters: the signed deltas and the counters right after it.
 */
@Entity(tableName = "stock_movements", indices = [Index("product_id")])
data class StockMovementEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "product_id") val productId: Long,
    val movementType: StockMovementType,
    val sellableDelta: Long = 0L,
    val reservedDelta: Long = 0L,
    val damagedDelta: Long = 0L,
    val sellableAfter: Long,
    val reservedAfter: Long,
    val damagedAfter: Long,
    val referenceType: String? = null,
    val referenceId: Long? = null,
    val notes: String? = null,
    @ColumnInfo(name = "movement_date") val createdAt: Long
)
