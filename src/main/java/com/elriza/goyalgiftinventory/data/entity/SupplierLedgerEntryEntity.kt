package com.elriza.goyalgiftinventory.data.entity

/** Ledger trail for a supplier account. */
data class SupplierLedgerEntryEntity(
    val id: Long = 0,
    val supplierId: Long,
    val entryDate: Long,
    val referenceType: String,
    val referenceId: Long? = null,
    val description: String,
    val debitMinor: Long = 0L,
    val creditMinor: Long = 0L,
    val runningBalanceMinor: Long = 0L,
    val createdAt: Long
)
