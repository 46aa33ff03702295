package com.elriza.goyalgiftinventory.data.entity

/** Category of a customer. */
enum class CustomerType {
    /**
     * A customer category, separate from PaymentMethod.CASH, which describes how a payment is
     * made.
     */
    CASH_CUSTOMER,
    RETAIL,
    WHOLESALE,
    DISTRIBUTOR,
    OTHER,
}
