package com.elriza.goyalgiftinventory.data.entity

/**
 * A record of damaged stock for a product, with its [status] and the
 * restored / disposed quantities.
 */
data class DamageRecordEntity(
    val id: Long = 0,
    val productId: Long,
    val productNameSnapshot: String,
    val supplierId: Long? = null,
    /** Damaged units in the product's base unit. */
    val qtyBaseUnits: Long,
    /** Unit cost per base unit captured with the record. */
    val unitCostMinorSnapshot: Long = 0L,
    val damageType: DamageType,
    val reason: String? = null,
    val status: DamageStatus = DamageStatus.RECORDED,
    val recordedAt: Long,
    val restoredAt: Long? = null,
    val restoredQtyBaseUnits: Long = 0L,
    val disposedAt: Long? = null,
    val disposedQtyBaseUnits: Long = 0L,
    val notes: String? = null,
    val createdAt: Long,
)
