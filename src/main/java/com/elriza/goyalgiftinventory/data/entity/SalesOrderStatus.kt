package com.elriza.goyalgiftinventory.data.entity

/**
 * Lifecycle of a Sales Order.
 */
enum class SalesOrderStatus {
    /**
     * New orders start here, since SalesOrderEntity.status defaults to DRAFT.
     */
    DRAFT,
    CONFIRMED,
    RESERVED,
    PACKING,
    READY,
    PARTIALLY_DELIVERED,
    DELIVERED,
    CANCELLED,
    RETURNED,
}
