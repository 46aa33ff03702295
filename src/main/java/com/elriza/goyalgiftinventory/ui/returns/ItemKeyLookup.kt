package com.elriza.goyalgiftinventory.ui.returns

// Maps a list index to the key of the item at that index.
class ItemKeyLookup(
    private val itemKey: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must lie within the bounds of items, or the list access throws.
        val item = items[index]
        return itemKey(item)
    }
}
