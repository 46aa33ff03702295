/*
 * Immutable cart entry for a sale: product, unit, base-unit quantity, rate, and a discount
 * defaulting to zero.
 */
package com.elriza.goyalgiftinventory.ui.sales

import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity

data class SaleCartLine(
    val product: ProductEntity,
    val unit: UnitEntity,
    val qtyBaseUnits: Long,
    val rateMinor: Long,
    val discountMinor: Long = 0L
)
