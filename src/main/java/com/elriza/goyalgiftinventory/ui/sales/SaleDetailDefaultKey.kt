/*
 * Key function that ignores its argument and always returns null.
 */
package com.elriza.goyalgiftinventory.ui.sales

object SaleDetailDefaultKey :
    (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
