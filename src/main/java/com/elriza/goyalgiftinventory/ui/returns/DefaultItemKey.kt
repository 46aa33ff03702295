package com.elriza.goyalgiftinventory.ui.returns

// Default per-item lookup for the item list: always yields null.
object DefaultItemKey : (Any?) -> Any? {
    /**
     * Null for every argument, null included.
     */
    override fun invoke(item: Any?): Any? = null
}
