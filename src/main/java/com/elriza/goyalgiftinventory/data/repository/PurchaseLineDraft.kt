/*
 * Bundles one purchase line's product, unit, quantity and cost fields; discount and tax default to
 * zero when omitted.
 */
package com.elriza.goyalgiftinventory.data.repository

data class PurchaseLineDraft(
    val productId: Long,
    val productName: String,
    val sku: String?,
    val unitShortCode: String,
    val allowsDecimal: Boolean,
    val qtyBaseUnits: Long,
    val costMinor: Long,
    val discountMinor: Long = 0,
    val taxPercent: Double = 0.0
)
