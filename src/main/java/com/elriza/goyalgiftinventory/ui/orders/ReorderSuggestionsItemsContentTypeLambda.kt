/*
 * Maps a list index to the content type of the item at that index. Out-of-range indexes throw.
 */
package com.elriza.goyalgiftinventory.ui.orders

private class ReorderSuggestionsItemsContentTypeLambda<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? { 
    override fun invoke(index: Int): Any? { return contentType.invoke(items[index]) }
}
