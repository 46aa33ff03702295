/*
 * Function object that forwards a chosen supplier id to the view model's selectSupplier.
 */
package com.elriza.goyalgiftinventory.ui.orders

internal class SelectSupplierReference(
    private val viewModel: CreatePurchaseOrderViewModel,
) : (Long) -> Unit {
    override fun invoke(supplierId: Long) {
        viewModel.selectSupplier(supplierId)
    }
}
