package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Ledger trail for a supplier account. */
@Entity(tableName = "supplier_ledger_entries")
data class SupplierLedgerEntryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "supplier_id") val supplierId: Long,
    @ColumnInfo(name = "entry_date") val entryDate: Long,
    val referenceType: String,
    val referenceId: Long? = null,
    val description: String,
    val debitMinor: Long = 0L,
    val creditMinor: Long = 0L,
    val runningBalanceMinor: Long = 0L,
    val createdAt: Long
)
