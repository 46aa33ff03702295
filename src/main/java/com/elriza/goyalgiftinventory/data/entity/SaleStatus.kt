/*
 * Lifecycle state of a sale, stored in the sales status column.
 */
package com.elriza.goyalgiftinventory.data.entity

enum class SaleStatus {
    COMPLETED,
    CANCELLED
}
