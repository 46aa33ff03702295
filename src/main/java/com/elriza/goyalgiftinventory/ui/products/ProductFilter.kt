/*
 * Lists the product list filter choices, each carrying the label shown for it.
 */
package com.elriza.goyalgiftinventory.ui.products

enum class ProductFilter(val label: String) {
    ALL("All"),
    LOW_STOCK("Low Stock"),
    OUT_OF_STOCK("Out of Stock"),
    DAMAGED("Damaged"),
    RESERVED("Reserved"),
    RECENTLY_ADDED("Recently Added"),
    INACTIVE("Inactive"),
}
