package com.elriza.goyalgiftinventory.ui.purchases

class ItemContentTypeLambda(
    private val contentType: ((Any?) -> Any?),
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * p1 must index into items, or this throws IndexOutOfBoundsException.
     */
    override operator fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}
