/*
 * Wraps the view model's supplier filter as a (Long?) -> Unit callback and forwards null ids
 * unchanged.
 */
package com.elriza.goyalgiftinventory.ui.orders


internal class ReorderSuggestionsFilterBySupplier(private val viewModel: ReorderSuggestionsViewModel) : (Long?) -> Unit {
    override fun invoke(supplierId: Long?) { viewModel.filterBySupplier(supplierId) }
}
