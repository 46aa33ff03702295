package com.elriza.goyalgiftinventory.data.entity

/**
 * Records money we sent to a supplier, optionally tied to a purchase via
 * [purchaseId].
 */
data class SupplierPaymentEntity(
    val id: Long = 0,
    val supplierId: Long,
    val purchaseId: Long? = null,
    val amountMinor: Long,
    val paymentMethod: PaymentMethod = PaymentMethod.CASH,
    val paymentDate: Long,
    val notes: String? = null,
    val createdAt: Long
)
