package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Header for a return against one sale; its item rows point back here through salesReturnId. */
@Entity(tableName = "sales_returns")
data class SalesReturnEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "sale_id") val saleId: Long,
    val customerId: Long,
    val customerName: String,
    val date: Long,
    val totalRefundMinor: Long,
    val refundMethod: RefundMethod,
    val reason: String? = null,
    val notes: String? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long
)
