/*
 * Row shape for a per-customer sales summary; each ColumnInfo name must match an alias in the
 * filling query.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.ColumnInfo

data class CustomerSalesRow(
    @ColumnInfo(name = "customer_id") val customerId: Long,
    @ColumnInfo(name = "customer_name_snapshot") val customerNameSnapshot: String,
    @ColumnInfo(name = "sale_count") val saleCount: Int,
    @ColumnInfo(name = "total_minor") val totalMinor: Long,
)
