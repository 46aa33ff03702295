/*
 * Holds the editable state of a product form as one immutable value: numeric inputs such as
 * prices, tax, stock levels and opening stock are kept as strings defaulting to "" or "0", beside
 * flags for edit mode and save status and an optional error message.
 */
package com.elriza.goyalgiftinventory.ui.products

/**
 * As a data class, it is changed through copy(), which returns a new instance, and equality
 * compares every field.
 */
data class ProductFormState(
    val id: Long = 0,
    val name: String = "",
    val altName: String = "",
    val imagePath: String? = null,
    val categoryId: Long? = null,
    val brandId: Long? = null,
    val description: String = "",
    val sku: String = "",
    val barcode: String = "",
    val customBarcode: String = "",
    val hsnCode: String = "",
    val purchasePrice: String = "",
    val sellingPrice: String = "",
    val retailPrice: String = "",
    val taxPercent: String = "0",
    val taxEnabled: Boolean = false,
    val unitId: Long? = null,
    val piecesPerBox: String = "",
    val minStockLevel: String = "0",
    val reorderQty: String = "0",
    val rackLocation: String = "",
    val notes: String = "",
    val openingStock: String = "0",
    val isActive: Boolean = true,
    val isEditing: Boolean = false,
    val isSaved: Boolean = false,
    val errorMessage: String? = null
)
