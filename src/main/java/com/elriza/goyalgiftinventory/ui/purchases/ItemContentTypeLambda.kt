package com.elriza.goyalgiftinventory.ui.purchases

class ItemContentTypeLambda(
    private val contentType: ((Any?) -> Any?),
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * index must point into items, or this throws IndexOutOfBoundsException.
     */
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
