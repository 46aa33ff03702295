/*
 * Immutable input for a return against one sale, holding the customer, the returned draft lines
 * and a required refund method, with optional reason and notes.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.entity.RefundMethod

data class CreateSalesReturnRequest(
    val saleId: Long,
    val customerId: Long,
    val customerName: String,
    val lines: List<SalesReturnLineDraft>,
    val refundMethod: RefundMethod,
    val reason: String? = null,
    val notes: String? = null
)
