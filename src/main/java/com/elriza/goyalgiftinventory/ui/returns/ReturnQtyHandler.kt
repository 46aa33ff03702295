/*
 * Adapts a quantity callback to the view model and fixes which sale item the new return quantity
 * applies to.
 */
package com.elriza.goyalgiftinventory.ui.returns

import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity

internal class ReturnQtyHandler(
    private val viewModel: CreateSalesReturnViewModel,
    private val item: SaleItemEntity,
) : (Long) -> Unit {
    override fun invoke(qty: Long) = viewModel.setReturnQty(item, qty)
}
