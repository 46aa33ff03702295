/*
 * One purchase-order cart line: a product, its unit, a quantity in base units and a cost.
 */
package com.elriza.goyalgiftinventory.ui.orders

import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity

data class PurchaseOrderCartLine(
    val product: ProductEntity,
    val unit: UnitEntity,
    val qtyBaseUnits: Long,
    val costMinor: Long
)
