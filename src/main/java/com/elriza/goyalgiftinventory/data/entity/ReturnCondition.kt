package com.elriza.goyalgiftinventory.data.entity

/** Condition of a product being returned. */
enum class ReturnCondition {
    /**
     * A returned product is classed only as good or damaged, nothing in between.
     */
    GOOD,
    DAMAGED
}
