/*
 * Immutable input for creating a sales order: the invoice discount defaults to zero, tax defaults
 * to off, and delivery date and notes default to null.
 */
package com.elriza.goyalgiftinventory.data.repository

data class CreateSalesOrderRequest(
    val customerId: Long,
    val customerName: String,
    val customerMobile: String?,
    val lines: List<SalesOrderLineDraft>,
    val invoiceDiscountMinor: Long = 0L,
    val taxEnabled: Boolean = false,
    val expectedDeliveryDate: Long? = null,
    val notes: String? = null
)
