package com.elriza.goyalgiftinventory.data.entity

/**
 * Prices are whole Long amounts, so a two-decimal price of 12.50 is stored as 1250. unitId,
 * createdAt and updatedAt have no defaults and must be given. Data-class equality also compares
 * the timestamps.
 */
data class ProductEntity(
    val id: Long = 0,
    val name: String,
    val altName: String? = null,
    val imagePath: String? = null,
    val categoryId: Long? = null,
    val brandId: Long? = null,
    val description: String? = null,
    val sku: String? = null,
    val barcode: String? = null,
    val customBarcode: String? = null,
    val hsnCode: String? = null,
    val supplierId: Long? = null,
    val purchasePriceMinor: Long = 0L,
    val lastPurchasePriceMinor: Long? = null,
    val lastPurchaseDate: Long? = null,
    val sellingPriceMinor: Long = 0L,
    val retailPriceMinor: Long? = null,
    val taxPercent: Double = 0.0,
    val taxEnabled: Boolean = false,
    val unitId: Long,
    val piecesPerBox: Long? = null,
    val minStockLevel: Long = 0L,
    val reorderQty: Long = 0L,
    val rackLocation: String? = null,
    val notes: String? = null,
    val sellableQty: Long = 0L,
    val reservedQty: Long = 0L,
    val damagedQty: Long = 0L,
    val isActive: Boolean = true,
    val createdAt: Long,
    val updatedAt: Long
)
