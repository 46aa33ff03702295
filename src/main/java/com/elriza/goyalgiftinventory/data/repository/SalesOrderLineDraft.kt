/*
 * Carries one sales-order line: product details, quantity in base units, and Long minor-unit
 * money, with discount, tax and cost defaulting to zero.
 */
package com.elriza.goyalgiftinventory.data.repository

data class SalesOrderLineDraft(
    val productId: Long,
    val productName: String,
    val sku: String?,
    val unitShortCode: String,
    val allowsDecimal: Boolean,
    val qtyBaseUnits: Long,
    val rateMinor: Long,
    val discountMinor: Long = 0L,
    val taxPercent: Double = 0.0,
    val purchaseCostMinor: Long = 0L
)
