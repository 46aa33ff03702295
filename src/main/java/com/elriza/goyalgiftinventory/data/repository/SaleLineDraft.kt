package com.elriza.goyalgiftinventory.data.repository

/**
 * Discount, tax and purchase cost default to zero; only tax is a Double rather than minor units.
 */
data class SaleLineDraft(
    val productId: Long,
    val productName: String,
    val sku: String?,
    val unitShortCode: String,
    val allowsDecimal: Boolean,
    val qtyBaseUnits: Long,
    val rateMinor: Long,
    /** Discount amount in minor currency units. */
    val discountMinor: Long = 0,
    /** Tax rate in percent. */
    val taxPercent: Double = 0.0,
    /** Purchase cost in minor currency units per unit, priced like rateMinor. */
    val purchaseCostMinor: Long = 0
)
