package com.elriza.goyalgiftinventory.data.db

import com.elriza.goyalgiftinventory.data.entity.UnitEntity

object DefaultUnitSeeder {
    /**
     * All units share the single createdAt value passed in. Only the measurable units allow
     * decimals. With observeAll's ordering they list as Gram, Kilogram, Litre, Meter,
     * Millilitre, then Box, Bundle, Carton, Dozen and the rest.
     */
    fun defaults(now: Long): List<UnitEntity> = listOf(
        UnitEntity(name = "Piece",      shortCode = "pcs",  allowsDecimal = false, createdAt = now),
        UnitEntity(name = "Packet",     shortCode = "pkt",  allowsDecimal = false, createdAt = now),
        UnitEntity(name = "Box",        shortCode = "box",  allowsDecimal = false, createdAt = now),
        UnitEntity(name = "Carton",     shortCode = "ctn",  allowsDecimal = false, createdAt = now),
        UnitEntity(name = "Dozen",      shortCode = "dz",   allowsDecimal = false, createdAt = now),
        UnitEntity(name = "Set",        shortCode = "set",  allowsDecimal = false, createdAt = now),
        UnitEntity(name = "Pair",       shortCode = "pair", allowsDecimal = false, createdAt = now),
        UnitEntity(name = "Kilogram",   shortCode = "kg",   allowsDecimal = true,  createdAt = now),
        UnitEntity(name = "Gram",       shortCode = "g",    allowsDecimal = true,  createdAt = now),
        UnitEntity(name = "Litre",      shortCode = "L",    allowsDecimal = true,  createdAt = now),
        UnitEntity(name = "Millilitre", shortCode = "mL",   allowsDecimal = true,  createdAt = now),
        UnitEntity(name = "Meter",      shortCode = "m",    allowsDecimal = true,  createdAt = now),
        UnitEntity(name = "Bundle",     shortCode = "bdl",  allowsDecimal = false, createdAt = now),
    )
}
