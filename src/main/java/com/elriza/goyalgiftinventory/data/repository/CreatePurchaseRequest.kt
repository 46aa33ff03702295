/*
 * Holds the input for recording a purchase from a supplier: the supplier's identity, the drafted
 * lines, and optional invoice, discount, charge, tax, payment, due-date, bill-image and note
 * details.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.entity.PaymentMethod

/**
 * Only the supplier fields and lines must be given; every Minor amount defaults to 0L, taxEnabled
 * to false and the rest to null.
 */
data class CreatePurchaseRequest(
    val supplierId: Long,
    val supplierName: String,
    val supplierMobile: String?,
    val lines: List<PurchaseLineDraft>,
    val supplierInvoiceNumber: String? = null,
    val supplierInvoiceDate: Long? = null,
    val invoiceDiscountMinor: Long = 0L,
    val otherChargesMinor: Long = 0L,
    val taxEnabled: Boolean = false,
    val paidMinor: Long = 0L,
    val paymentMethod: PaymentMethod? = null,
    val dueDate: Long? = null,
    val billImagePath: String? = null,
    val notes: String? = null
)
