package com.elriza.goyalgiftinventory.ui.purchases

class ItemKeyLambda(
    private val key: ((Any?) -> Any?),
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * p1 must be a valid index into items, or this throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int): Any? {
        return key.invoke(items[p1])
    }
}
