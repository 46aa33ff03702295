/*
 * Plain value holder for one purchase return line, linked to both a purchase item and its product.
 */
package com.elriza.goyalgiftinventory.data.repository

data class PurchaseReturnLineDraft(
    val purchaseItemId: Long,
    val productId: Long,
    val productName: String,
    val qtyBaseUnits: Long,
    val costMinor: Long,
    val allowsDecimal: Boolean
)
