package com.elriza.goyalgiftinventory.util

import kotlin.math.roundToLong

// All monetary amounts are Long minor units. Double is only used for quantity scaling and tax rates.
object BillingEngine {

    /** Per-line input. qty is in base units (×1000 if decimal). */
    data class LineInput(
        val qtyBaseUnits: Long,     // multiplied by 1000 by caller when decimal
        val rateMinor: Long,        // price per display unit, minor units
        val discountMinor: Long = 0L,
        val taxPercent: Double = 0.0,     // e.g., 18.0 for 18%
        val allowsDecimal: Boolean = false,
        val purchaseCostMinor: Long = 0L,
    )

    data class LineResult(
        val grossMinor: Long,
        val discountMinor: Long,
        val taxableMinor: Long,
        val taxMinor: Long,
        val lineTotalMinor: Long,
        val profitMinor: Long,
    )

    data class BillingInput(
        val lines: List<LineInput>,
        val invoiceDiscountMinor: Long = 0L,
        val taxEnabled: Boolean = false,
    )

    data class BillingResult(
        val lineResults: List<LineResult>,
        val subtotalMinor: Long,
        val discountMinor: Long,
        val taxMinor: Long,
        val roundOffMinor: Long,
        val grandTotalMinor: Long,
        val totalProfitMinor: Long,
        /** What the customer pays now; only the due below reads it. */
        val paidMinor: Long = 0L,
    ) {
        val lineDiscountTotalMinor: Long get() = lineResults.sumOf { it.discountMinor }
        val billDiscountMinor: Long get() = discountMinor - lineDiscountTotalMinor
        val gstTotalMinor: Long get() = taxMinor
        val dueMinor: Long get() = grandTotalMinor - paidMinor
    }

    private fun scaledQty(qtyBase: Long, allowsDecimal: Boolean): Double {
        val raw = qtyBase.toDouble()
        return if (allowsDecimal) raw / 1000.0 else raw
    }

    fun computeLine(line: LineInput, taxEnabled: Boolean): LineResult {
        val displayQty = scaledQty(line.qtyBaseUnits, line.allowsDecimal)
        // rateMinor is priced per display unit, so it is multiplied by the scaled quantity. For
        // example, 1500 base units with decimals allowed and a rate of 200 gives 1.5 × 200 = 300.
        val gross = Math.round(line.rateMinor * displayQty)
        // A negative discount becomes 0 and an oversized one is capped at gross, so taxable is
        // never below zero.
        val disc = line.discountMinor.coerceIn(0L, gross)
        val taxable = gross - disc
        // Tax is charged on the amount after the line discount. For example, a taxable 1000 at
        // 18.0 gives 180.
        val tax = if (!taxEnabled || line.taxPercent <= 0.0) 0L
                  else Math.round(taxable * line.taxPercent / 100.0)
        val total = taxable + tax
        val cost = Math.round(line.purchaseCostMinor * displayQty)
        val profit = taxable - cost
        return LineResult(gross, disc, taxable, tax, total, profit)
    }

    fun compute(input: BillingInput): BillingResult {
        val lines = input.lines.map { computeLine(it, input.taxEnabled) }
        val subtotal = lines.sumOf { it.grossMinor }
        val lineDiscTotal = lines.sumOf { it.discountMinor }
        // Invoice discount is capped at what remains after line discounts; it does not change the line taxes.
        val invDisc = input.invoiceDiscountMinor.coerceIn(0L, subtotal - lineDiscTotal)
        val discount = lineDiscTotal + invDisc
        val tax = lines.sumOf { it.taxMinor }
        val pre = subtotal - discount + tax
        // The grand total is rounded to the nearest whole currency unit (100 minor units).
        val rounded = (pre / 100.0).roundToLong() * 100
        val roundOff = rounded - pre
        // The invoice discount lowers profit, but it leaves line tax unchanged.
        val totalProfit = lines.sumOf { it.profitMinor } - invDisc
        return BillingResult(lines, subtotal, discount, tax, roundOff, rounded, totalProfit)
    }
}
