/*
 * Converts between stored integers and display text: money is held in hundredths (minor units) and
 * decimal quantities in thousandths, and any input that fails to parse as a number becomes zero.
 */
package com.elriza.goyalgiftinventory.util

import java.util.Locale

/** Money and quantity formatting/parsing helpers. Decimal quantities are stored in thousandths. */
object Formatters {

    /**
     * Example: 123456 minor becomes ₹1,234.56; Locale.US fixes the comma grouping and the dot
     * decimal.
     */
    fun moneyFromMinor(minor: Long, symbol: String = "₹"): String =
        "$symbol${"%,.2f".format(Locale.US, minor / 100.0)}"

    fun minorFromRupeeString(input: String): Long =
        input.toDoubleOrNull()?.let { Math.round(it * 100) } ?: 0L

    fun qtyFromBase(baseUnits: Long, allowsDecimal: Boolean): String {
        return if (allowsDecimal) {
            // Example: 1500 base units print as 1.500, which trims to 1.5; 2000 trims down to 2.
            val scaled = baseUnits / 1000.0
            "%.3f".format(Locale.US, scaled).trimEnd('0').trimEnd('.')
        } else {
            baseUnits.toString()
        }
    }

    fun baseFromQtyString(input: String, allowsDecimal: Boolean): Long {
        val v = input.toDoubleOrNull() ?: return 0L
        // Whole-number units truncate toward zero, so "2.9" gives 2.
        return if (allowsDecimal) Math.round(v * 1000) else v.toLong()
    }

    fun humanFileSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB")
        var value = bytes / 1024.0
        var idx = 0
        while (value >= 1024 && idx < units.lastIndex) {
            value /= 1024.0
            idx++
        }
        return "%.1f %s".format(Locale.US, value, units[idx])
    }
}
