package com.elriza.goyalgiftinventory.data.entity

/**
 * A supplier we buy from.
 */
data class SupplierEntity(
    val id: Long = 0,
    val name: String,
    val contactPerson: String? = null,
    val mobile: String? = null,
    val altMobile: String? = null,
    val email: String? = null,
    val address: String? = null,
    val gstNumber: String? = null,
    /**
     * Starting manual due/advance before the first transaction in this app.
     */
    val openingBalanceMinor: Long = 0L,
    /** True means opening balance is payable (due), false means advance. */
    val openingBalanceIsPayable: Boolean = true,
    val notes: String? = null,
    val isActive: Boolean = true,
    val createdAt: Long,
    val updatedAt: Long
)
