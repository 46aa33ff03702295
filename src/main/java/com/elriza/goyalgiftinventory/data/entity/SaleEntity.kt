/*
 * Room table of sales, one row per invoice, with the customer's name and mobile copied in at sale
 * time, amounts held as Long minor units, and a status with a cancellation reason and time. A
 * unique index makes SQLite refuse a second row with the same invoice number, and plain indices
 * cover customer, sale date, due date and status.
 */
package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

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
 * Two properties map to columns with different names: grandTotalMinor is stored in total_minor and
 * paidMinor in amount_paid_minor.
 */
data class SaleEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = Sales.INVOICE_NUMBER) val invoiceNumber: String,
    @ColumnInfo(name = Sales.CUSTOMER_ID) val customerId: Long,

    val customerNameSnapshot: String,
    val customerMobileSnapshot: String? = null,

    @ColumnInfo(name = Sales.SALE_DATE) val saleDate: Long,

    val subtotalMinor: Long,
    val discountMinor: Long = 0,
    val taxMinor: Long = 0,
    val roundOffMinor: Long = 0,
    @ColumnInfo(name = "total_minor") val grandTotalMinor: Long,

    @ColumnInfo(name = "amount_paid_minor") val paidMinor: Long = 0,

    @ColumnInfo(name = Sales.DUE_DATE) val dueDate: Long? = null,

    val paymentMethod: PaymentMethod? = null,

    val notes: String? = null,

    @ColumnInfo(name = Sales.STATUS) val status: SaleStatus = SaleStatus.COMPLETED,
    val cancelledReason: String? = null,
    val cancelledAt: Long? = null,

    @ColumnInfo(name = "created_at") val createdAt: Long,
    val updatedAt: Long
)

/** Column names of the sales table, shared by the entity's indices and its fields. */
object Sales {
    const val TABLE_NAME = "sales"
    /**
     * Changing any of these names alters the schema and needs a Room migration.
     */
    const val INVOICE_NUMBER = "bill_no"
    const val CUSTOMER_ID = "customer_id"
    const val SALE_DATE = "sale_date"
    const val DUE_DATE = "due_date"
    const val STATUS = "status"
}
