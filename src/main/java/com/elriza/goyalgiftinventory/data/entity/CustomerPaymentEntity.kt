package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A payment received from a customer, optionally linked to a sale. */
@Entity(tableName = "customer_payments")
data class CustomerPaymentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "customer_id") val customerId: Long,
    @ColumnInfo(name = "sale_id") val saleId: Long? = null,
    val amountMinor: Long,
    val paymentMethod: PaymentMethod = PaymentMethod.CASH,
    @ColumnInfo(name = "paid_at_ms") val paymentDate: Long,
    val notes: String? = null,
    val createdAt: Long,
)
