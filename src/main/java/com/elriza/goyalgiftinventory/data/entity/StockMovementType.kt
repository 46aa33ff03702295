package com.elriza.goyalgiftinventory.data.entity

/** Why a product's stock counters changed; stored by name (see Converters). */
enum class StockMovementType {
    OPENING_STOCK,
    SALE,
    SALE_RETURN,
    PURCHASE,
    PURCHASE_CANCELLATION,
    PURCHASE_RETURN,
    RESERVE,
    CANCEL_RESERVATION,
    DELIVER_RESERVED,
    DAMAGE,
    RESTORE_FROM_DAMAGE,
    DISPOSE_DAMAGE,
    POSITIVE_ADJUSTMENT,
    NEGATIVE_ADJUSTMENT
}
