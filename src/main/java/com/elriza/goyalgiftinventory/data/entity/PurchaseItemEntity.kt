package com.elriza.goyalgiftinventory.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a purchase also deletes its items, and deleting a product that any item still
 * references fails. Both child columns are indexed so these checks avoid full table scans.
 */
@Entity(
    tableName = "purchase_items",
    foreignKeys = [
        ForeignKey(
            entity = PurchaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["purchaseId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ProductEntity::class,
            parentColumns = ["id"],
            childColumns = ["productId"],
            onDelete = ForeignKey.RESTRICT
        )
    ],
    indices = [Index("purchaseId"), Index("productId")]
)
data class PurchaseItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val purchaseId: Long,
    val productId: Long,
    val productNameSnapshot: String,
    val skuSnapshot: String? = null,
    val unitShortCodeSnapshot: String,
    val allowsDecimalSnapshot: Boolean,
    val qtyBaseUnits: Long,
    val costMinor: Long,
    val discountMinor: Long = 0,
    val taxPercentSnapshot: Double = 0.0,
    val taxMinor: Long = 0,
    val lineTotalMinor: Long
)
