/*
 * Filled by DamageRecordDao.observeByReason. It has one row per damage_type with count, quantity
 * and value sums.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.ColumnInfo
import com.elriza.goyalgiftinventory.data.entity.DamageType

data class DamageByReasonRow(
    @ColumnInfo(name = "damage_type") val damageType: DamageType,
    @ColumnInfo(name = "record_count") val recordCount: Int,
    @ColumnInfo(name = "total_qty") val totalQty: Long,
    @ColumnInfo(name = "total_value_minor") val totalValueMinor: Long,
)
