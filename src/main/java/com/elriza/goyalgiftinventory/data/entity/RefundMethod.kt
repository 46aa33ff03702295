package com.elriza.goyalgiftinventory.data.entity

/** Refund settlement method for a purchase return. */
enum class RefundMethod {
    /** Refund received from the supplier now. */
    REFUND_NOW,
    /** Adjust the balance with the supplier. */
    ADJUST_BALANCE,
    /** No refund. */
    NO_REFUND
}
