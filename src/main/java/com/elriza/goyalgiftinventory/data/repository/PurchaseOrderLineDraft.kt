/*
 * Plain value holder for one purchase order line, with quantity and cost kept as whole Long
 * values.
 */
package com.elriza.goyalgiftinventory.data.repository

data class PurchaseOrderLineDraft(
    val productId: Long,
    val productName: String,
    val sku: String?,
    val unitShortCode: String,
    val allowsDecimal: Boolean,
    val qtyBaseUnits: Long,
    val costMinor: Long
)
