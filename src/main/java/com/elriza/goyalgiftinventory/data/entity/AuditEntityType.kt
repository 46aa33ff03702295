package com.elriza.goyalgiftinventory.data.entity

/** Domain entity a lifecycle event refers to. */
enum class AuditEntityType {
    /**
     * Core product and transaction records; order, return, stock and party types follow below.
     */
    PRODUCT, SALE, PURCHASE, PAYMENT,
    // Order entities
    SALES_ORDER, PURCHASE_ORDER,
    // Disposition + return entities
    DAMAGE, SALES_RETURN, PURCHASE_RETURN,
    // Manual stock correction
    STOCK,
    // Admin entity changes
    CUSTOMER, SUPPLIER
}
