package com.elriza.goyalgiftinventory.ui.orders

import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity

/** In-flight cart line. */
data class SalesOrderCartLine(
    val product: ProductEntity,
    val unit: UnitEntity,
    /** Quantity in base units. */
    val qtyBaseUnits: Long,
    /** Unit rate (minor currency). */
    val rateMinor: Long,
    /** Discount (minor currency). */
    val discountMinor: Long = 0L,
)
