/*
 * Pairs a customer with its balance in minor units for list rows.
 */
package com.elriza.goyalgiftinventory.ui.customers

import com.elriza.goyalgiftinventory.data.entity.CustomerEntity

data class CustomerWithBalance(val customer: CustomerEntity, val balanceMinor: Long)
