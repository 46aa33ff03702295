/*
 * Filled by DamageRecordDao.observeByProduct, with one row per product_id carrying summed quantity
 * and value.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.ColumnInfo

data class DamageByProductRow(
    @ColumnInfo(name = "product_id") val productId: Long,
    @ColumnInfo(name = "product_name_snapshot") val productNameSnapshot: String,
    @ColumnInfo(name = "total_qty") val totalQty: Long,
    @ColumnInfo(name = "total_value_minor") val totalValueMinor: Long,
)
