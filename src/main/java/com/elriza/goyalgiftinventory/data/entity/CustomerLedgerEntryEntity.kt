package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row in a customer's ledger.
 *
 * [debitMinor] and [creditMinor] are amounts in minor units.
 */
@Entity(tableName = "customer_ledger_entries")
data class CustomerLedgerEntryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "customer_id") val customerId: Long,
    @ColumnInfo(name = "happened_at_ms") val entryDate: Long,
    val referenceType: String,
    val referenceId: Long? = null,
    val description: String,
    val debitMinor: Long = 0,
    val creditMinor: Long = 0,
    val runningBalanceMinor: Long = 0,
    val createdAt: Long,
)
