/*
 * Binds one sale item to the view model, so a condition picker can report the chosen
 * ReturnCondition as a plain function call.
 */
package com.elriza.goyalgiftinventory.ui.returns

import com.elriza.goyalgiftinventory.data.entity.ReturnCondition
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity

internal class ConditionHandler(
    private val viewModel: CreateSalesReturnViewModel,
    private val item: SaleItemEntity,
) : (ReturnCondition) -> Unit {
    override fun invoke(condition: ReturnCondition) = viewModel.setCondition(item, condition)
}
