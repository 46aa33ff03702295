/*
 * A shared key function that maps every item to null.
 */
package com.elriza.goyalgiftinventory.ui.returns

private object ItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
