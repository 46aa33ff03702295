/*
 * Two layouts that the product list toggles between.
 */
package com.elriza.goyalgiftinventory.ui.products

enum class ProductViewMode { LIST, GRID }
