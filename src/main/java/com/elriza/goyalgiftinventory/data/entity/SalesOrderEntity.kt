/*
 * Defines the Room table of sales order headers, one row per order, each linked to a customer row
 * by customer_id. The RESTRICT foreign key blocks deleting a customer that any order still
 * references. The customer's name and mobile are stored as text on the order itself. All money
 * amounts are whole Long values in minor units.
 */
package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on orderNumber makes an insert with an existing order number fail. The
 * order_date and status indexes serve lookups and sorting on those columns.
 */
@Entity(
    tableName = "sales_orders",
    foreignKeys = [
        ForeignKey(
            entity = CustomerEntity::class,
            parentColumns = ["id"],
            childColumns = ["customer_id"],
            onDelete = ForeignKey.RESTRICT,
        )
    ],
    indices = [
        Index("customer_id"),
        Index("order_date"),
        Index("status"),
        Index("orderNumber", unique = true),
    ],
)
/**
 * An id of 0 lets Room assign the key on insert. A new order starts as DRAFT, with both
 * cancellation fields null.
 */
data class SalesOrderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val orderNumber: String,
    @ColumnInfo(name = "customer_id") val customerId: Long,
    val customerNameSnapshot: String,
    val customerMobileSnapshot: String? = null,
    @ColumnInfo(name = "order_date") val orderDate: Long,
    val expectedDeliveryDate: Long? = null,
    val subtotalMinor: Long,
    val discountMinor: Long = 0L,
    val taxMinor: Long = 0L,
    val roundOffMinor: Long = 0L,
    val grandTotalMinor: Long,
    val notes: String? = null,
    val status: SalesOrderStatus = SalesOrderStatus.DRAFT,
    val cancelledReason: String? = null,
    val cancelledAt: Long? = null,
    val createdAt: Long,
    val updatedAt: Long,
)
