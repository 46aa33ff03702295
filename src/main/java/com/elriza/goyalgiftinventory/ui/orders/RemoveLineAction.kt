/*
 * Click handler that removes a cart line from the view model by product id.
 */
package com.elriza.goyalgiftinventory.ui.orders

internal class RemoveLineAction(
    private val viewModel: CreatePurchaseOrderViewModel,
    private val line: PurchaseOrderCartLine,
) : () -> Unit {
    override fun invoke() {
        viewModel.removeLine(line.product.id)
    }
}
