/*
 * Pairs a sales order item id with a quantity in base units.
 */
package com.elriza.goyalgiftinventory.data.repository

data class DeliverLine(val salesOrderItemId: Long, val qtyBaseUnits: Long)
