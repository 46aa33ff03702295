/*
 * Carries one sales-return line linked by saleItemId to a sale item, with base-unit quantity, rate
 * and the returned goods' condition.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.entity.ReturnCondition

data class SalesReturnLineDraft(
    val saleItemId: Long,
    val productId: Long,
    val productName: String,
    val qtyBaseUnits: Long,
    val rateMinor: Long,
    val allowsDecimal: Boolean,
    val condition: ReturnCondition
)
