package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Party / customer master. The row with [id] = [CASH_CUSTOMER_ID]
 * is the built-in cash customer.
 */
@Entity(
    tableName = "customers",
    indices = [Index("name"), Index("mobile")]
)
/**
 * Name and mobile are indexed but not unique, so two customers may share a name or mobile number.
 */
data class CustomerEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val mobile: String? = null,
    val altMobile: String? = null,
    val email: String? = null,
    val address: String? = null,
    val gstNumber: String? = null,
    val customerType: CustomerType = CustomerType.RETAIL,
    /**
     * Opening balance in minor currency units; its direction is given by
     * [openingBalanceIsDebit].
     */
    @ColumnInfo(name = "opening_balance") val openingBalanceMinor: Long = 0L,
    val openingBalanceIsDebit: Boolean = true,
    val creditLimitMinor: Long = 0L,
    val notes: String? = null,
    /** True for built-in rows such as the cash customer. */
    val isSystemDefault: Boolean = false,
    @ColumnInfo(name = "is_active") val isActive: Boolean = true,
    val createdAt: Long,
    @ColumnInfo(name = "updated_at_ms") val updatedAt: Long
) {
    companion object {
        /** Id of the built-in cash customer. */
        const val CASH_CUSTOMER_ID: Long = 1L
    }
}
