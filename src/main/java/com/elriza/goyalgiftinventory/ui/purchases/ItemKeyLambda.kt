package com.elriza.goyalgiftinventory.ui.purchases

class ItemKeyLambda(
    private val key: ((Any?) -> Any?),
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * index must be a valid index into items, or this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
