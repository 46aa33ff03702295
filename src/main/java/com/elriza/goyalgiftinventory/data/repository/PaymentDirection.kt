package com.elriza.goyalgiftinventory.data.repository

/**
 * Direction of a payment row in the unified Payments list.
 *
 * - `CUSTOMER_RECEIVED` — money in from a [com.elriza.goyalgiftinventory.data.entity.CustomerEntity]
 * - `SUPPLIER_PAID` — money out to a [com.elriza.goyalgiftinventory.data.entity.SupplierEntity]
 *
 * Direction is not stored — it's derived from which table the row came from. The join repo
 * concatenates the two and tags each row once.
 */
enum class PaymentDirection { CUSTOMER_RECEIVED, SUPPLIER_PAID }
