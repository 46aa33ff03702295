/*
 * Pairs one sold line with a return quantity, starting at zero, and a condition that defaults to
 * GOOD.
 */
package com.elriza.goyalgiftinventory.ui.returns

import com.elriza.goyalgiftinventory.data.entity.ReturnCondition
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity

data class SalesReturnLineState(
    val item: SaleItemEntity,
    val returnQty: Long = 0,
    val condition: ReturnCondition = ReturnCondition.GOOD,
)
