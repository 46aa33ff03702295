/*
 * Pairs a supplier with a balance in minor units for display.
 */
package com.elriza.goyalgiftinventory.ui.suppliers

import com.elriza.goyalgiftinventory.data.entity.SupplierEntity

data class SupplierWithBalance(
    val supplier: SupplierEntity,
    val balanceMinor: Long
)
