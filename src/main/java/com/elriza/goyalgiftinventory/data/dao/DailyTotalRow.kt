/*
 * Row shape pairing a day string with its summed total.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.ColumnInfo

data class DailyTotalRow(
    @ColumnInfo(name = "day") val day: String,
    @ColumnInfo(name = "total_minor") val totalMinor: Long,
)
