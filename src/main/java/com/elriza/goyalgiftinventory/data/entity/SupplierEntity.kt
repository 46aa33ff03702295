package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A supplier we buy from.
 */
@Entity(tableName = "suppliers")
data class SupplierEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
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
    @ColumnInfo(name = "opening_balance_minor") val openingBalanceMinor: Long = 0L,
    /** True means opening balance is payable (due), false means advance. */
    val openingBalanceIsPayable: Boolean = true,
    val notes: String? = null,
    @ColumnInfo(name = "is_active") val isActive: Boolean = true,
    val createdAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long
)
