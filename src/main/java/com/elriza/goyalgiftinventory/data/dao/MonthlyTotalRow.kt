/*
 * Result row pairing a yyyy-MM month with its summed totalMinor.
 */
package com.elriza.goyalgiftinventory.data.dao

data class MonthlyTotalRow(
    val month: String, // "yyyy-MM"
    val totalMinor: Long,
)
