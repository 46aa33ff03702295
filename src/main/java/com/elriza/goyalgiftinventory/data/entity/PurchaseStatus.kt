package com.elriza.goyalgiftinventory.data.entity

/** Status of a purchase bill. */
enum class PurchaseStatus {
    /**
     * A purchase has only these two states; no draft or pending state exists.
     */
    COMPLETED,
    CANCELLED
}
