/*
 * Holds the input for returning lines of an existing purchase to its supplier, with a required
 * refund method.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.entity.RefundMethod

/**
 * Only reason and notes may be left out; both default to null.
 */
data class CreatePurchaseReturnRequest(
    val purchaseId: Long,
    val supplierId: Long,
    val supplierName: String,
    val lines: List<PurchaseReturnLineDraft>,
    val refundMethod: RefundMethod,
    val reason: String? = null,
    val notes: String? = null
)
