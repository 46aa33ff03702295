/*
 * Groups one product's identity with its summed quantity, amount and profit.
 */
package com.elriza.goyalgiftinventory.data.repository

data class ProductSalesSummary(
    val productId: Long,
    val productName: String,
    val totalQty: Long,
    val totalMinor: Long,
    val totalProfitMinor: Long
)
