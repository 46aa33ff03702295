package com.elriza.goyalgiftinventory.ui.orders

import com.elriza.goyalgiftinventory.data.entity.ProductEntity

/**
 * A product to re-order, with the suggested quantity in base units.
 */
data class ReorderSuggestion(
    val product: ProductEntity,
    val suggestedQtyBaseUnits: Long,
)
