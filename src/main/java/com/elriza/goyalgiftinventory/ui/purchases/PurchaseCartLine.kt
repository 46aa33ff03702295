/*
 * Holds one line being added to a purchase: product, chosen unit, quantity in base units, cost and
 * optional discount, zero by default.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity

data class PurchaseCartLine(
    val product: ProductEntity,
    val unit: UnitEntity,
    val qtyBaseUnits: Long,
    val costMinor: Long,
    val discountMinor: Long = 0L,
)
