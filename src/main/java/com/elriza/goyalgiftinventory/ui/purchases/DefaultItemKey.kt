package com.elriza.goyalgiftinventory.ui.purchases

/**
 * Always yields a null key, whatever item is passed.
 */
object DefaultItemKey : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
