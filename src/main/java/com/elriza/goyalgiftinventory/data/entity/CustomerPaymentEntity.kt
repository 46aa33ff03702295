package com.elriza.goyalgiftinventory.data.entity

/** A payment received from a customer, optionally linked to a sale. */
data class CustomerPaymentEntity(
    val id: Long = 0,
    val customerId: Long,
    val saleId: Long? = null,
    val amountMinor: Long,
    val paymentMethod: PaymentMethod = PaymentMethod.CASH,
    val paymentDate: Long,
    val notes: String? = null,
    val createdAt: Long,
)
