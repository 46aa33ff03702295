/*
 * Holds the input for recording a sale to a customer: the customer's identity, the drafted lines,
 * and optional discount, tax, payment, due-date and note details.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.entity.PaymentMethod

/**
 * Minor amounts default to 0L, taxEnabled and allowNegativeStock to false, and the remaining
 * optional fields to null.
 */
data class CreateSaleRequest(
    val customerId: Long,
    val customerName: String,
    val customerMobile: String?,
    val lines: List<SaleLineDraft>,
    val invoiceDiscountMinor: Long = 0L,
    val taxEnabled: Boolean = false,
    val paidMinor: Long = 0L,
    val paymentMethod: PaymentMethod? = null,
    val dueDate: Long? = null,
    val notes: String? = null,
    /** When true, the sale may take stock below zero. */
    val allowNegativeStock: Boolean = false
)
