package com.elriza.goyalgiftinventory.data.entity

/**
 * Purchase-order lifecycle.
 */
enum class PurchaseOrderStatus { DRAFT, ORDERED, PARTIALLY_RECEIVED, RECEIVED, CANCELLED }
