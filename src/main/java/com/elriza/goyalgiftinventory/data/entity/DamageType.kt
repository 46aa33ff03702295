/*
 * Fixed list of damage causes, with OTHER for any case not listed.
 */
package com.elriza.goyalgiftinventory.data.entity

enum class DamageType {
    BREAKAGE,
    EXPIRY,
    WATER_DAMAGE,
    MANUFACTURING_DEFECT,
    MISHANDLING,
    TRANSIT_DAMAGE,
    OTHER
}
