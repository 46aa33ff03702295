package com.elriza.goyalgiftinventory.data.entity

/**
 * One returned line, linked both to its return header and to the original purchase item.
 */
data class PurchaseReturnItemEntity(

    val id: Long = 0L,

    val purchaseReturnId: Long,

    /** Link back to the original purchase item. */
    val purchaseItemId: Long,

    val productId: Long,

    /** Snapshot of the product name. */
    val productNameSnapshot: String,

    /** Quantity being returned, in base units. */
    val qtyBaseUnits: Long,

    /** Cost per item (minor units, from snapshot). */
    val costMinorSnapshot: Long,

    val lineRefundMinor: Long
)
