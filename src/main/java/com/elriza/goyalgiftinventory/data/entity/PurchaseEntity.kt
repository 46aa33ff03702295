/*
 * Room entity for the purchases table, one row per supplier purchase. It keeps copies of the
 * supplier's name and mobile alongside supplier_id, and stores every money field as a Long in
 * minor units. Rows in purchase_items point back to a purchase through purchase_id.
 */
package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The indexes on supplier_id, purchase_date and status let lookups filtering or sorting on those
 * columns avoid scanning the whole table.
 */
@Entity(
    tableName = "purchases",
    indices = [Index("supplier_id"), Index("purchase_date"), Index("status")]
)
/**
 * Several properties map to different SQL column names: supplierInvoiceNumber maps to invoice_no,
 * grandTotalMinor to total_minor and paidMinor to amount_paid_minor, so raw queries must use the
 * column names. An id of 0 lets Room assign the key on insert, and status defaults to COMPLETED.
 */
data class PurchaseEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "supplier_id") val supplierId: Long,
    val supplierNameSnapshot: String,
    val supplierMobileSnapshot: String? = null,
    @ColumnInfo(name = "invoice_no") val supplierInvoiceNumber: String? = null,
    val supplierInvoiceDate: Long? = null,
    @ColumnInfo(name = "purchase_date") val purchaseDate: Long,
    val subtotalMinor: Long,
    val discountMinor: Long = 0,
    val taxMinor: Long = 0,
    val otherChargesMinor: Long = 0,
    val roundOffMinor: Long = 0,
    @ColumnInfo(name = "total_minor") val grandTotalMinor: Long,
    @ColumnInfo(name = "amount_paid_minor") val paidMinor: Long = 0,
    @ColumnInfo(name = "due_date") val dueDate: Long? = null,
    val billImagePath: String? = null,
    val notes: String? = null,
    val status: PurchaseStatus = PurchaseStatus.COMPLETED,
    val cancelledReason: String? = null,
    val cancelledAt: Long? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    val updatedAt: Long
)
