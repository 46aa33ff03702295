/*
 * Maps a list index to the key of the item at that index. Out-of-range indexes throw.
 */
package com.elriza.goyalgiftinventory.ui.orders

private class ReorderSuggestionsItemsKeyLambda<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any { 
    override fun invoke(index: Int): Any { return key.invoke(items[index]) }
}
