package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A record of damaged stock for a product, with its [status] and the
 * restored / disposed quantities.
 */
@Entity(tableName = "damage_records")
data class DamageRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "product_id") val productId: Long,
    @ColumnInfo(name = "product_name_snapshot") val productNameSnapshot: String,
    @ColumnInfo(name = "supplier_id") val supplierId: Long? = null,
    /** Damaged units in the product's base unit. */
    @ColumnInfo(name = "quantity") val qtyBaseUnits: Long,
    /** Unit cost per base unit captured with the record. */
    @ColumnInfo(name = "value_snapshot_minor") val unitCostMinorSnapshot: Long = 0L,
    @ColumnInfo(name = "damage_type") val damageType: DamageType,
    val reason: String? = null,
    val status: DamageStatus = DamageStatus.RECORDED,
    @ColumnInfo(name = "happened_at_ms") val recordedAt: Long,
    val restoredAt: Long? = null,
    val restoredQtyBaseUnits: Long = 0L,
    val disposedAt: Long? = null,
    val disposedQtyBaseUnits: Long = 0L,
    val notes: String? = null,
    val createdAt: Long,
)
