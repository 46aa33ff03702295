package com.elriza.goyalgiftinventory.data.entity

/**
 * Header for a return against one purchase; its item rows point back here through
 * purchaseReturnId.
 */
data class PurchaseReturnEntity(

    val id: Long = 0L,

    val purchaseId: Long,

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

    val createdAt: Long
)
