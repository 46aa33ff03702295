/*
 * Plain value holder pairing a purchase order item with its received quantity and cost.
 */
package com.elriza.goyalgiftinventory.data.repository

data class ReceiveLine(
    val purchaseOrderItemId: Long,
    val qtyBaseUnits: Long,
    val costMinor: Long
)
