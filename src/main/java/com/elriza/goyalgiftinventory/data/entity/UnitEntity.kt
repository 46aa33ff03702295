package com.elriza.goyalgiftinventory.data.entity

/**
 * Unit of measure used when defining items.
 */
data class UnitEntity(
    val id: Long = 0,
    val name: String,
    val shortCode: String,
    /** True if this unit accepts fractional quantities (KG yes, PIECE no). */
    val allowsDecimal: Boolean = false,
    val isCustom: Boolean = false,
    val createdAt: Long
)
