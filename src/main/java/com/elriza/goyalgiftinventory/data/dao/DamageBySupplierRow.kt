/*
 * Filled by DamageRecordDao.observeBySupplier, whose WHERE clause keeps supplierId non-null.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.ColumnInfo

data class DamageBySupplierRow(
    @ColumnInfo(name = "supplier_id") val supplierId: Long,
    @ColumnInfo(name = "record_count") val recordCount: Int,
    @ColumnInfo(name = "total_qty") val totalQty: Long,
    @ColumnInfo(name = "total_value_minor") val totalValueMinor: Long,
)
