/*
 * Holds one purchase line and a return quantity starting at zero.
 */
package com.elriza.goyalgiftinventory.ui.returns

import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity

data class PurchaseReturnLineState(
    val item: PurchaseItemEntity,
    val returnQty: Long = 0,
)
