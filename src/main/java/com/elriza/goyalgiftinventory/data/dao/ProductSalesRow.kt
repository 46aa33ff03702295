package com.elriza.goyalgiftinventory.data.dao

/** Per-product sales aggregate row. */
data class ProductSalesRow(
    val productId: Long,
    val productNameSnapshot: String,
    val totalQty: Long,
    val totalMinor: Long,
    val totalProfitMinor: Long,
)
