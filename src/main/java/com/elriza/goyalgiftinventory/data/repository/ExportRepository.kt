/*
 * Builds CSV text for each exportable table from a one-time read of the DAOs. Each export method
 * loads rows, maps each row to a list of cell values in the same order as its header list, and
 * passes both to CsvWriter.build. Money fields go through Formatters.moneyFromMinor and timestamps
 * through formatDate. Flow-based queries are cut to their first emitted list with first(), so an
 * export is a snapshot, not a live stream. csvFor picks the method for an ExportType and pairs the
 * text with a file name.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.CustomerDao
import com.elriza.goyalgiftinventory.data.dao.CustomerLedgerDao
import com.elriza.goyalgiftinventory.data.dao.ProductDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseItemDao
import com.elriza.goyalgiftinventory.data.dao.SaleDao
import com.elriza.goyalgiftinventory.data.dao.SaleItemDao
import com.elriza.goyalgiftinventory.data.dao.StockMovementDao
import com.elriza.goyalgiftinventory.data.dao.SupplierDao
import com.elriza.goyalgiftinventory.data.dao.SupplierLedgerDao
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import com.elriza.goyalgiftinventory.data.entity.StockMovementEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierLedgerEntryEntity
import com.elriza.goyalgiftinventory.util.CsvWriter
import com.elriza.goyalgiftinventory.util.Formatters

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first

/**
 * One shared instance per injection graph, so every export method uses the same dateFmt instance.
 */
@Singleton
class ExportRepository @Inject constructor(
    private val productDao: ProductDao,
    private val customerDao: CustomerDao,
    private val supplierDao: SupplierDao,
    private val saleDao: SaleDao,
    private val saleItemDao: SaleItemDao,
    private val purchaseDao: PurchaseDao,
    private val purchaseItemDao: PurchaseItemDao,
    private val stockMovementDao: StockMovementDao,
    private val customerLedgerDao: CustomerLedgerDao,
    private val supplierLedgerDao: SupplierLedgerDao
) {
    /**
     * Day, month and four-digit year, then 24-hour hours and minutes, rendered in the device's
     * default time zone; the locale is the device default.
     */
    private val dateFmt = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    /**
     * A null timestamp becomes an empty cell instead of reaching Date, so optional dates export as
     * blanks.
     */
    private fun formatDate(millis: Long?): String =
        if (millis == null) "" else dateFmt.format(Date(millis))

    /**
     * Nullable text fields become empty strings so their cells are blank. The Category column
     * holds the category ID, not a name. Active is written as whatever CsvWriter makes of the
     * Boolean.
     */
    suspend fun productsCsv(): String {
        val products = productDao.getAllForValuation()
        return CsvWriter.build(
            headers = listOf("ID", "Name", "SKU", "Barcode", "Category", "Sellable Qty", "Reserved Qty", "Damaged Qty", "Purchase Price", "Selling Price", "Active"),
            rows = products.map { p ->
                listOf(
                    p.id,
                    p.name,
                    p.sku ?: "",
                    p.barcode ?: "",
                    p.categoryId ?: "",
                    p.sellableQty,
                    p.reservedQty,
                    p.damagedQty,
                    Formatters.moneyFromMinor(p.purchasePriceMinor),
                    Formatters.moneyFromMinor(p.sellingPriceMinor),
                    p.isActive
                )
            }
        )
    }

    /**
     * observeAll() returns a Flow; first() takes the current list and stops collecting, so this
     * suspends only until the query's first result arrives.
     */
    suspend fun customersCsv(): String {
        val customers = customerDao.observeAll().first()
        return CsvWriter.build(
            headers = listOf("ID", "Name", "Mobile", "Email", "Address", "Type", "Opening Balance", "Active"),
            rows = customers.map { c ->
                listOf(
                    c.id,
                    c.name,
                    c.mobile ?: "",
                    c.email ?: "",
                    c.address ?: "",
                    c.customerType.name,
                    Formatters.moneyFromMinor(c.openingBalanceMinor),
                    c.isActive
                )
            }
        )
    }

    /**
     * Follows the same snapshot-and-map pattern as customersCsv, with a Contact Person column and
     * no type column.
     */
    suspend fun suppliersCsv(): String {
        val suppliers = supplierDao.observeAll().first()
        return CsvWriter.build(
            headers = listOf("ID", "Name", "Contact Person", "Mobile", "Email", "Address", "Opening Balance", "Active"),
            rows = suppliers.map { s ->
                listOf(
                    s.id,
                    s.name,
                    s.contactPerson ?: "",
                    s.mobile ?: "",
                    s.email ?: "",
                    s.address ?: "",
                    Formatters.moneyFromMinor(s.openingBalanceMinor),
                    s.isActive
                )
            }
        )
    }

    /**
     * The Customer cell is the name stored on the sale row, not a lookup. A customer renamed later
     * still shows the old name here.
     */
    suspend fun salesCsv(): String {
        val sales = saleDao.observeAll().first()
        return CsvWriter.build(
            headers = listOf("Invoice No", "Date", "Customer", "Subtotal", "Discount", "Tax", "Grand Total", "Paid", "Status"),
            rows = sales.map { s ->
                listOf(
                    s.invoiceNumber,
                    formatDate(s.saleDate),
                    s.customerNameSnapshot,
                    Formatters.moneyFromMinor(s.subtotalMinor),
                    Formatters.moneyFromMinor(s.discountMinor),
                    Formatters.moneyFromMinor(s.taxMinor),
                    Formatters.moneyFromMinor(s.grandTotalMinor),
                    Formatters.moneyFromMinor(s.paidMinor),
                    s.status.name
                )
            }
        )
    }

    /**
     * Purchases may lack a supplier invoice number, which then exports as a blank first cell.
     * Other Charges is a column that sales do not have.
     */
    suspend fun purchasesCsv(): String {
        val purchases = purchaseDao.observeAll().first()
        return CsvWriter.build(
            headers = listOf("Supplier Invoice No", "Date", "Supplier", "Subtotal", "Discount", "Tax", "Other Charges", "Grand Total", "Paid", "Status"),
            rows = purchases.map { p ->
                listOf(
                    p.supplierInvoiceNumber ?: "",
                    formatDate(p.purchaseDate),
                    p.supplierNameSnapshot,
                    Formatters.moneyFromMinor(p.subtotalMinor),
                    Formatters.moneyFromMinor(p.discountMinor),
                    Formatters.moneyFromMinor(p.taxMinor),
                    Formatters.moneyFromMinor(p.otherChargesMinor),
                    Formatters.moneyFromMinor(p.grandTotalMinor),
                    Formatters.moneyFromMinor(p.paidMinor),
                    p.status.name
                )
            }
        )
    }

    /**
     * The product map serves two roles: its keys drive one movement query per product, and its
     * values resolve product names. Movements are only gathered for products that
     * getAllForValuation returns, and the export makes one query per product.
     */
    suspend fun stockMovementsCsv(): String {
        val products = productDao.getAllForValuation().associateBy { it.id }
        val allMovements = mutableListOf<StockMovementEntity>()
        products.keys.forEach { pid ->
            allMovements.addAll(stockMovementDao.observeForProduct(pid).first())
        }
        // Merges the per-product lists into one timeline, newest first. The sort is stable, so
        // movements with equal createdAt keep the order their product queries produced.
        allMovements.sortByDescending { it.createdAt }
        return CsvWriter.build(
            headers = listOf("Date", "Product", "Type", "Sellable Delta", "Reserved Delta", "Damaged Delta", "Sellable After", "Reserved After", "Damaged After", "Notes"),
            rows = allMovements.map { m ->
                listOf(
                    formatDate(m.createdAt),
                    products[m.productId]?.name ?: "#${m.productId}",
                    m.movementType.name,
                    m.sellableDelta,
                    m.reservedDelta,
                    m.damagedDelta,
                    m.sellableAfter,
                    m.reservedAfter,
                    m.damagedAfter,
                    m.notes ?: ""
                )
            }
        )
    }

    /**
     * Each ledger entry is paired with the customer's current name, since the entry rows are read
     * per customer ID. The export makes one query per customer returned by observeAll.
     */
    suspend fun customerLedgerCsv(): String {
        val customers = customerDao.observeAll().first()
        val entries = mutableListOf<Pair<String, CustomerLedgerEntryEntity>>()
        customers.forEach { c ->
            customerLedgerDao.getForCustomer(c.id).forEach { entry ->
                entries.add(c.name to entry)
            }
        }
        // Sorting across all customers interleaves their rows by date. The Balance cell is still
        // each entry's own runningBalanceMinor for its customer, not a total over the file. Ties
        // keep insertion order.
        entries.sortByDescending { it.second.entryDate }
        return CsvWriter.build(
            headers = listOf("Customer", "Date", "Description", "Debit", "Credit", "Balance"),
            rows = entries.map { (name, e) ->
                listOf(
                    name,
                    formatDate(e.entryDate),
                    e.description,
                    Formatters.moneyFromMinor(e.debitMinor),
                    Formatters.moneyFromMinor(e.creditMinor),
                    Formatters.moneyFromMinor(e.runningBalanceMinor)
                )
            }
        )
    }

    /**
     * Mirrors customerLedgerCsv for suppliers: one ledger query per supplier, with each entry
     * paired with the supplier's name.
     */
    suspend fun supplierLedgerCsv(): String {
        val suppliers = supplierDao.observeAll().first()
        val entries = mutableListOf<Pair<String, SupplierLedgerEntryEntity>>()
        suppliers.forEach { s ->
            supplierLedgerDao.getForSupplier(s.id).forEach { entry ->
                entries.add(s.name to entry)
            }
        }
        // Newest entries come first across all suppliers. As with customers, Balance is the
        // per-supplier running balance stored on each entry.
        entries.sortByDescending { it.second.entryDate }
        return CsvWriter.build(
            headers = listOf("Supplier", "Date", "Description", "Debit", "Credit", "Balance"),
            rows = entries.map { (name, e) ->
                listOf(
                    name,
                    formatDate(e.entryDate),
                    e.description,
                    Formatters.moneyFromMinor(e.debitMinor),
                    Formatters.moneyFromMinor(e.creditMinor),
                    Formatters.moneyFromMinor(e.runningBalanceMinor)
                )
            }
        )
    }

    /**
     * Returns the file name first and the CSV text second. Because the when is used as an
     * expression over the enum, adding an ExportType constant will not compile until a branch is
     * added here. Each call queries the database again rather than reusing earlier output.
     */
    suspend fun csvFor(type: ExportType): Pair<String, String> = when (type) {
        ExportType.PRODUCTS -> "products.csv" to productsCsv()
        ExportType.CUSTOMERS -> "customers.csv" to customersCsv()
        ExportType.SUPPLIERS -> "suppliers.csv" to suppliersCsv()
        ExportType.SALES -> "sales.csv" to salesCsv()
        ExportType.PURCHASES -> "purchases.csv" to purchasesCsv()
        ExportType.STOCK_MOVEMENTS -> "stock_movements.csv" to stockMovementsCsv()
        ExportType.CUSTOMER_LEDGER -> "customer_ledger.csv" to customerLedgerCsv()
        ExportType.SUPPLIER_LEDGER -> "supplier_ledger.csv" to supplierLedgerCsv()
    }
}
