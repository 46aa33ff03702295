package com.elriza.goyalgiftinventory.data.entity

/** Status of a purchase bill. */
enum class PurchaseStatus {
    /**
     * No draft or pending state exists: a purchase is complete when recorded, and may later be
     * cancelled or returned in part or in full.
     */
    COMPLETED,
    CANCELLED,
    PARTIALLY_RETURNED,
    FULLY_RETURNED
}
