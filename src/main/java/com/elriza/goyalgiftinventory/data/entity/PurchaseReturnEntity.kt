package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Header for a return against one purchase; its item rows point back here through
 * purchaseReturnId.
 */
@Entity(tableName = "purchase_returns")
data class PurchaseReturnEntity(

    @PrimaryKey(autoGenerate = true) val id: Long = 0L,

    @ColumnInfo(name = "purchase_id") val purchaseId: Long,

    val supplierId: Long,

    /** Snapshot of the supplier name. */
    val supplierNameSnapshot: String,

    val returnDate: Long,

    /** Total refund amount (minor units) for all items in this return. */
    val totalRefundMinor: Long,

    val refundMethod: RefundMethod,

    /** Free-text reason. */
    val reason: String? = null,

    val notes: String? = null,

    @ColumnInfo(name = "created_at") val createdAt: Long
)
