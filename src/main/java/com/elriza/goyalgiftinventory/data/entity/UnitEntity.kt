package com.elriza.goyalgiftinventory.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unit of measure used when defining items.
 */
@Entity(tableName = "units")
data class UnitEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val shortCode: String,
    /** True if this unit accepts fractional quantities (KG yes, PIECE no). */
    val allowsDecimal: Boolean = false,
    val isCustom: Boolean = false,
    val createdAt: Long
)
