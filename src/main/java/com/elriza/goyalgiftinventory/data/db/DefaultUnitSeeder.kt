package com.elriza.goyalgiftinventory.data.db

import com.elriza.goyalgiftinventory.data.entity.UnitEntity

object DefaultUnitSeeder {
    /**
     * All units share the single createdAt value passed in. Only the measurable units are marked
     * isBaseOfFamily. With observeAll's ordering they list as Gram, Kilogram, Litre, Meter,
     * Millilitre, then Box, Bundle, Carton, Dozen and the rest.
     */
    fun defaults(now: Long): List<UnitEntity> = listOf(
        UnitEntity(name = "Piece",      symbol = "pcs",  isBaseOfFamily = false, createdAt = now),
        UnitEntity(name = "Packet",     symbol = "pkt",  isBaseOfFamily = false, createdAt = now),
        UnitEntity(name = "Box",        symbol = "box",  isBaseOfFamily = false, createdAt = now),
        UnitEntity(name = "Carton",     symbol = "ctn",  isBaseOfFamily = false, createdAt = now),
        UnitEntity(name = "Dozen",      symbol = "dz",   isBaseOfFamily = false, createdAt = now),
        UnitEntity(name = "Set",        symbol = "set",  isBaseOfFamily = false, createdAt = now),
        UnitEntity(name = "Pair",       symbol = "pair", isBaseOfFamily = false, createdAt = now),
        UnitEntity(name = "Kilogram",   symbol = "kg",   isBaseOfFamily = true,  createdAt = now),
        UnitEntity(name = "Gram",       symbol = "g",    isBaseOfFamily = true,  createdAt = now),
        UnitEntity(name = "Litre",      symbol = "L",    isBaseOfFamily = true,  createdAt = now),
        UnitEntity(name = "Millilitre", symbol = "mL",   isBaseOfFamily = true,  createdAt = now),
        UnitEntity(name = "Meter",      symbol = "m",    isBaseOfFamily = true,  createdAt = now),
        UnitEntity(name = "Bundle",     symbol = "bdl",  isBaseOfFamily = false, createdAt = now),
    )
}
