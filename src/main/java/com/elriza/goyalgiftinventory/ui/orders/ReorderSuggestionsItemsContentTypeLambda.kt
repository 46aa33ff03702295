package com.elriza.goyalgiftinventory.ui.orders

/**
 * Maps a list index to that item's content type, which may be null.
 */
private class ReorderSuggestionsItemsContentTypeLambda<T>(private val contentType: Function1<T, Any?>, private val items: List<T>) : Function1<Int, Any?> { 
    override fun invoke(index: Int): Any? { return contentType.invoke(items.get(index)) }
}
