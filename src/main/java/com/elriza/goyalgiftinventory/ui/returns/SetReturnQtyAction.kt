package com.elriza.goyalgiftinventory.ui.returns

import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity

// Quantity-change callback for one purchase item row: forwards the new return
// quantity for that item to the view model.
internal class SetReturnQtyAction(
    private val viewModel: CreatePurchaseReturnViewModel,
    private val item: PurchaseItemEntity,
) : (Long) -> Unit {
    /**
     * Any Long, zero or negative included, is passed on unchanged for this row's item.
     */
    override fun invoke(qty: Long) = viewModel.setReturnQty(item, qty)
}
