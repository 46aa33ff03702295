/*
 * Enumerates eight export kinds, from products and parties to ledgers.
 */
package com.elriza.goyalgiftinventory.data.repository

enum class ExportType {
    PRODUCTS, CUSTOMERS, SUPPLIERS,
    SALES, PURCHASES, STOCK_MOVEMENTS,
    CUSTOMER_LEDGER, SUPPLIER_LEDGER
}
