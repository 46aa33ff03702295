package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Records money we sent to a supplier, optionally tied to a purchase via
 * [purchaseId].
 */
@Entity(tableName = "supplier_payments")
data class SupplierPaymentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "supplier_id") val supplierId: Long,
    @ColumnInfo(name = "purchase_id") val purchaseId: Long? = null,
    val amountMinor: Long,
    val paymentMethod: PaymentMethod = PaymentMethod.CASH,
    @ColumnInfo(name = "paid_at") val paymentDate: Long,
    val notes: String? = null,
    val createdAt: Long
)
