/*
 * Groups a supplier id and name snapshot with a purchase count and a total.
 */
package com.elriza.goyalgiftinventory.data.dao

data class SupplierPurchaseRow(
    val supplierId: Long,
    val supplierNameSnapshot: String,
    val purchaseCount: Int,
    val totalMinor: Long
)
