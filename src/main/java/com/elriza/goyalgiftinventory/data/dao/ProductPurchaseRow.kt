/*
 * Per-product purchase sums filled from PurchaseItemDao.observeByProduct column aliases.
 */
package com.elriza.goyalgiftinventory.data.dao

data class ProductPurchaseRow(
    val productId: Long,
    val productNameSnapshot: String,
    val totalQty: Long,
    val totalMinor: Long,
)
