package com.elriza.goyalgiftinventory.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index makes the database reject a second sale with an existing invoice number. Status
 * and both dates are indexed for filtering.
 */
@Entity(
    tableName = Sales.TABLE_NAME,
    indices = [
        Index(value = [Sales.INVOICE_NUMBER], unique = true),
        Index(value = [Sales.CUSTOMER_ID]),
        Index(value = [Sales.SALE_DATE]),
        Index(value = [Sales.DUE_DATE]),
        Index(value = [Sales.STATUS])
    ]
)
/**
 * Customer name and mobile are copied into this row, so later customer edits leave them unchanged.
 * New rows default to COMPLETED.
 */
data class SaleEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val invoiceNumber: String,
    val customerId: Long,

    val customerNameSnapshot: String,
    val customerMobileSnapshot: String? = null,

    val saleDate: Long,

    val subtotalMinor: Long,
    val discountMinor: Long = 0,
    val taxMinor: Long = 0,
    val roundOffMinor: Long = 0,
    val grandTotalMinor: Long,

    val paidMinor: Long = 0,

    val dueDate: Long? = null,

    val paymentMethod: PaymentMethod? = null,

    val notes: String? = null,

    val status: SaleStatus = SaleStatus.COMPLETED,
    val cancelledReason: String? = null,
    val cancelledAt: Long? = null,

    val createdAt: Long,
    val updatedAt: Long
)
