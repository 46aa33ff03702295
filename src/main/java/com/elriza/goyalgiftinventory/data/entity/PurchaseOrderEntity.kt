package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A purchase order placed with a supplier. Supplier details are stored as
 * snapshots taken when the order was created.
 */
@Entity(
    tableName = "purchase_orders",
    indices = [Index("order_date"), Index("supplier_id"), Index("status")]
)
/**
 * Deleting an order also deletes its purchase_order_items rows through their cascading foreign
 * key. supplierId has no Room foreign key, so the snapshot columns keep the supplier's details on
 * the order.
 */
data class PurchaseOrderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val orderNumber: String,
    @ColumnInfo(name = "supplier_id") val supplierId: Long,                    // FK to SupplierEntity
    val supplierNameSnapshot: String,        // frozen — supplier name at order time
    val supplierMobileSnapshot: String? = null,
    @ColumnInfo(name = "order_date") val orderDate: Long,                     // epoch ms
    val expectedDeliveryDate: Long? = null,  // optional; null = unspecified
    val subtotalMinor: Long,
    val notes: String? = null,
    val status: PurchaseOrderStatus = PurchaseOrderStatus.DRAFT,
    val cancelledReason: String? = null,
    val cancelledAt: Long? = null,
    val createdAt: Long,
    val updatedAt: Long
)
