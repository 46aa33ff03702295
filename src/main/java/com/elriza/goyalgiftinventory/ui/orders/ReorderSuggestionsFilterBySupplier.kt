package com.elriza.goyalgiftinventory.ui.orders

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to filterBySupplier; a null supplier id is passed straight through.
 */
private class ReorderSuggestionsFilterBySupplier(viewModel: ReorderSuggestionsViewModel) : FunctionReferenceImpl(1, viewModel, ReorderSuggestionsViewModel::class.java, "filterBySupplier", "filterBySupplier(Ljava/lang/Long;)V", 0), Function1<Long?, Unit> { 
    override fun invoke(supplierId: Long?) { (this.receiver as ReorderSuggestionsViewModel).filterBySupplier(supplierId) }
}
