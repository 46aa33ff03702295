package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.entity.PaymentMethod

/**
 * One row of the unified customer-received + supplier-paid timeline.
 */
data class PaymentRow(
    val id: Long,
    val direction: PaymentDirection,
    val partyId: Long,
    val partyName: String,
    val amountMinor: Long,
    val method: PaymentMethod,
    val paymentDate: Long,
    val notes: String?
)
