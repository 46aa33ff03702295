package com.elriza.goyalgiftinventory.data.entity

/**
 * One row in a customer's ledger.
 *
 * [debitMinor] and [creditMinor] are amounts in minor units.
 */
data class CustomerLedgerEntryEntity(
    val id: Long = 0,
    val customerId: Long,
    val entryDate: Long,
    val referenceType: String,
    val referenceId: Long? = null,
    val description: String,
    val debitMinor: Long = 0,
    val creditMinor: Long = 0,
    val runningBalanceMinor: Long = 0,
    val createdAt: Long,
)
