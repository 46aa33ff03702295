/*
 * Key function that ignores its argument and returns null for any item.
 */
package com.elriza.goyalgiftinventory.ui.purchases

object DefaultItemKey : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }
}
