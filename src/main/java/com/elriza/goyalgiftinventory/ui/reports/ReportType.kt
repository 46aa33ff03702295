/*
 * Lists twelve report kinds, each carrying a display label; the constants are grouped by area,
 * four for sales, two for purchases, four for inventory and two for financial.
 */
package com.elriza.goyalgiftinventory.ui.reports

// ---------------------------------------------------------------------------
// Report type enum
// ---------------------------------------------------------------------------

enum class ReportType(val label: String) {
    /**
     * Each label begins with its group name and a dash, as in Sales - Daily.
     */
    SALES_DAILY("Sales - Daily"),
    SALES_MONTHLY("Sales - Monthly"),
    SALES_BY_PRODUCT("Sales - Product-wise"),
    SALES_BY_CUSTOMER("Sales - Customer-wise"),
    PURCHASES_BY_SUPPLIER("Purchases - Supplier-wise"),
    PURCHASES_BY_PRODUCT("Purchases - Product-wise"),
    INVENTORY_CURRENT_STOCK("Inventory - Current Stock"),
    INVENTORY_VALUATION("Inventory - Valuation"),
    INVENTORY_LOW_STOCK("Inventory - Low Stock"),
    INVENTORY_DAMAGED("Inventory - Damaged Stock"),
    FINANCIAL_RECEIVABLES("Financial - Receivables"),
    FINANCIAL_PAYABLES("Financial - Payables"),
}
