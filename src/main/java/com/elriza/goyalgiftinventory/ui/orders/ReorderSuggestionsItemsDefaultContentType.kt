/*
 * Returns null for every suggestion, so all items share one content type.
 */
package com.elriza.goyalgiftinventory.ui.orders

private object ReorderSuggestionsItemsDefaultContentType : (ReorderSuggestion) -> Nothing? { 
    override fun invoke(item: ReorderSuggestion): Nothing? { return null }
}
