package com.elriza.goyalgiftinventory.data.entity

/** Lifecycle action recorded by the audit log. */
enum class AuditAction {
    /**
     * General record actions; the later constants cover stock, payments, orders and dispositions.
     */
    CREATED, UPDATED, DELETED, ARCHIVED, RESTORED, CANCELLED,
    STOCK_ADJUSTED, PAYMENT_RECORDED,
    // Order + disposition lifecycle
    RESERVED, DELIVERED, RECEIVED, DAMAGED, RETURNED, DISPOSED
}
