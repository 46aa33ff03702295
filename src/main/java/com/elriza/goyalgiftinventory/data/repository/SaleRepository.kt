/*
 * Records sales, later payments and sale cancellations in the Room database. Each write runs in
 * one transaction, so the sale, its items, stock movements, customer ledger entries, payment rows
 * and audit log commit or roll back together. createSale prices the lines with BillingEngine and
 * takes an invoice number from the settings counter row. It then inserts the sale and items,
 * lowers stock per line, debits the ledger by the grand total and, when money is paid up front,
 * stores a payment and a matching credit. recordPayment and cancelSale later adjust the same sale,
 * payment and ledger records.
 */
package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction

import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.dao.CustomerPaymentDao
import com.elriza.goyalgiftinventory.data.dao.ProductDao
import com.elriza.goyalgiftinventory.data.dao.SaleDao
import com.elriza.goyalgiftinventory.data.dao.SaleItemDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerPaymentEntity
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity
import com.elriza.goyalgiftinventory.data.entity.SaleStatus
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import com.elriza.goyalgiftinventory.util.BillingEngine

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

/**
 * Source of truth for sale lifecycle:
 *  - createSale writes SaleEntity + items + inventory movements + ledger + optional payment in one tx
 *  - cancelSale restores stock, credits the unpaid balance back to the customer ledger and marks the sale CANCELLED
 */
@Singleton
class SaleRepository @Inject constructor(
    private val db: AppDatabase,
    private val saleDao: SaleDao,
    private val saleItemDao: SaleItemDao,
    private val paymentDao: CustomerPaymentDao,
    private val productDao: ProductDao,
    private val appSettingDao: AppSettingDao,
    private val stockRepository: StockRepository,
    private val customerRepository: CustomerRepository,
    private val auditLogger: AuditLogger
) {
    /**
     * These read-side flows come straight from the DAOs, with nothing added or filtered here.
     */
    fun observeAll(): Flow<List<SaleEntity>> = saleDao.observeAll()
    fun observeForCustomer(customerId: Long): Flow<List<SaleEntity>> =
        saleDao.observeForCustomer(customerId)
    fun observeById(id: Long): Flow<SaleEntity?> = saleDao.observeById(id)
    fun observeItems(saleId: Long): Flow<List<SaleItemEntity>> = saleItemDao.observeForSale(saleId)
    fun observePaymentsForSale(saleId: Long): Flow<List<CustomerPaymentEntity>> =
        paymentDao.observeForSale(saleId)
    fun observePaymentsForCustomer(customerId: Long): Flow<List<CustomerPaymentEntity>> =
        paymentDao.observeForCustomer(customerId)

    /** Format an invoice number as prefix-year-sequence, using the current year. */
    private fun nextInvoiceNumber(prefix: String, sequence: Long): String {
        // The year comes from the device clock at allocation time and is separate from the
        // counter. With prefix "INV" and sequence 42 the result is "INV-<year>-000042". padStart
        // only pads, so a sequence of seven or more digits is kept whole.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return "$prefix-$year-${sequence.toString().padStart(6, '0')}"
    }

    /** Increment the counter and return the formatted invoice number. */
    private suspend fun allocateInvoiceNumber(): String {
        // The increment runs before the read so the returned number is the one just reserved. Here
        // it is only called inside createSale's transaction, so a rolled-back sale also rolls back
        // the increment.
        appSettingDao.incrementInvoiceSequence()
        // error() throws IllegalStateException, which aborts the enclosing transaction.
        val row = appSettingDao.getOnce() ?: error("App settings row missing")
        return nextInvoiceNumber(row.invoicePrefix, row.invoiceSequence)
    }

    /**
     * Persist a sale, decrement stock per line, write a ledger entry, and (optionally) record
     * a payment — all in one transaction. The invoice number is allocated from the counter row.
     */
    suspend fun createSale(request: CreateSaleRequest): Long = db.withTransaction {
        val billing = BillingEngine.compute(
            BillingEngine.BillingInput(
                lines = request.lines.map { line ->
                    BillingEngine.LineInput(
                        qtyBaseUnits = line.qtyBaseUnits,
                        rateMinor = line.rateMinor,
                        discountMinor = line.discountMinor,
                        taxPercent = line.taxPercent,
                        allowsDecimal = line.allowsDecimal,
                        purchaseCostMinor = line.purchaseCostMinor
                    )
                },
                invoiceDiscountMinor = request.invoiceDiscountMinor,
                taxEnabled = request.taxEnabled
            )
        )

        // The number is allocated after billing, so an exception in BillingEngine uses up no
        // sequence value.
        val invoice = allocateInvoiceNumber()
        // One timestamp is shared by the sale, ledger entries and payment, so they all carry the
        // same time.
        val now = System.currentTimeMillis()

        // paidMinor is stored as the request gives it and is not compared with the computed grand
        // total here.
        val sale = SaleEntity(
            invoiceNumber = invoice,
            customerId = request.customerId,
            customerNameSnapshot = request.customerName,
            customerMobileSnapshot = request.customerMobile,
            saleDate = now,
            subtotalMinor = billing.subtotalMinor,
            discountMinor = billing.discountMinor,
            taxMinor = billing.taxMinor,
            roundOffMinor = billing.roundOffMinor,
            grandTotalMinor = billing.grandTotalMinor,
            paidMinor = request.paidMinor,
            dueDate = request.dueDate,
            paymentMethod = request.paymentMethod,
            notes = request.notes,
            status = SaleStatus.COMPLETED,
            createdAt = now,
            updatedAt = now
        )
        // The generated id becomes the reference for the items, stock movements, ledger entries,
        // payment and audit entry.
        val saleId = saleDao.insert(sale)

        // Items + inventory movements
        val items = request.lines.zip(billing.lineResults).map { (line, lineResult) ->
            SaleItemEntity(
                saleId = saleId,
                productId = line.productId,
                productNameSnapshot = line.productName,
                skuSnapshot = line.sku,
                unitShortCodeSnapshot = line.unitShortCode,
                allowsDecimalSnapshot = line.allowsDecimal,
                qtyBaseUnits = line.qtyBaseUnits,
                rateMinor = line.rateMinor,
                purchaseCostMinorSnapshot = line.purchaseCostMinor,
                discountMinor = lineResult.discountMinor,
                taxPercentSnapshot = line.taxPercent,
                taxMinor = lineResult.taxMinor,
                lineTotalMinor = lineResult.lineTotalMinor
            )
        }
        // Items pair request lines with billing results by position, using Kotlin zip. This relies
        // on lineResults being in line order, and zip drops any extra elements from the longer
        // list.
        saleItemDao.insertAll(items)

        // Each line makes its own SALE movement with a negative delta. An exception from
        // adjustStock rolls back the whole sale, including the invoice counter.
        request.lines.forEach { line ->
            stockRepository.adjustStock(
                productId = line.productId,
                type = StockMovementType.SALE,
                sellableDelta = -line.qtyBaseUnits,
                allowNegativeStock = request.allowNegativeStock,
                referenceType = "Sale",
                referenceId = saleId,
                notes = "Invoice $invoice"
            )
        }

        // Sale ledger entry: increases receivable
        customerRepository.addLedgerEntry(
            CustomerLedgerEntryEntity(
                customerId = request.customerId,
                entryDate = now,
                referenceType = "Sale",
                referenceId = saleId,
                description = "Invoice $invoice",
                debitMinor = billing.grandTotalMinor,
                createdAt = now
            )
        )

        // A zero or negative amount records no payment. Example: grand total 1000 and paid 400
        // gives a debit of 1000 and a credit of 400, leaving 600 receivable.
        if (request.paidMinor > 0) {
            // The sale row keeps a null payment method, but the payment row falls back to CASH.
            paymentDao.insert(
                CustomerPaymentEntity(
                    customerId = request.customerId,
                    saleId = saleId,
                    amountMinor = request.paidMinor,
                    paymentMethod = request.paymentMethod ?: PaymentMethod.CASH,
                    paymentDate = now,
                    notes = "Paid at billing",
                    createdAt = now
                )
            )
            // This credit references the sale id, not the payment id, which matches the entry
            // recordPayment writes for sale-linked payments.
            customerRepository.addLedgerEntry(
                CustomerLedgerEntryEntity(
                    customerId = request.customerId,
                    entryDate = now,
                    referenceType = "Payment",
                    referenceId = saleId,
                    description = "Payment for $invoice",
                    creditMinor = request.paidMinor,
                    createdAt = now
                )
            )
        }

        // detail holds the raw minor-unit total, not a formatted amount.
        auditLogger.log(
            entityType = AuditEntityType.SALE,
            entityId = saleId,
            action = AuditAction.CREATED,
            summary = "Sale created: $invoice",
            detail = "Grand total ${billing.grandTotalMinor}"
        )
        saleId
    }

    /**
     * The amount and method are stored as given; no check against the sale's remaining balance is
     * made here.
     */
    suspend fun recordPayment(
        customerId: Long,
        saleId: Long?,
        amountMinor: Long,
        method: PaymentMethod,
        notes: String?
    ): Long = db.withTransaction {
        val now = System.currentTimeMillis()
        val paymentId = paymentDao.insert(
            CustomerPaymentEntity(
                customerId = customerId,
                saleId = saleId,
                amountMinor = amountMinor,
                paymentMethod = method,
                paymentDate = now,
                notes = notes,
                createdAt = now
            )
        )
        // With a sale id, the sale's paidMinor goes up by the amount. If the sale does not exist,
        // !! throws NullPointerException, and the already inserted payment is rolled back with the
        // transaction.
        val description = if (saleId != null) {
            val s = saleDao.getById(saleId)!!
            saleDao.update(s.copy(paidMinor = s.paidMinor + amountMinor, updatedAt = now))
            "Payment for ${s.invoiceNumber}"
        } else "General payment received"

        // A credit is written whether or not a sale is linked; for a general payment referenceId
        // is null.
        customerRepository.addLedgerEntry(
            CustomerLedgerEntryEntity(
                customerId = customerId,
                entryDate = now,
                referenceType = "Payment",
                referenceId = saleId,
                description = description,
                creditMinor = amountMinor,
                createdAt = now
            )
        )
        auditLogger.log(
            entityType = AuditEntityType.PAYMENT,
            entityId = paymentId,
            action = AuditAction.PAYMENT_RECORDED,
            summary = "Customer payment recorded: $description",
            detail = "Amount $amountMinor via $method"
        )
        // The new payment row id is returned, not the sale id.
        paymentId
    }

    /**
     * Cancel a sale: restore inventory and credit the unpaid balance back to the customer ledger.
     * The invoice itself is never deleted; status flips to CANCELLED.
     */
    suspend fun cancelSale(saleId: Long, reason: String): Unit = db.withTransaction {
        // A missing sale fails before any change is made.
        val sale = saleDao.getById(saleId) ?: throw IllegalArgumentException("Sale $saleId not found")
        // Refusing a second cancellation keeps stock from being restored twice and the balance
        // from being credited twice.
        if (sale.status == SaleStatus.CANCELLED) {
            throw SaleAlreadyCancelledException("Sale ${sale.invoiceNumber} is already cancelled")
        }
        val now = System.currentTimeMillis()
        val items = saleItemDao.getForSale(saleId)
        // Each stored item returns its quantity as a positive SALE_RETURN delta.
        // allowNegativeStock is true because these movements only add stock.
        items.forEach { item ->
            stockRepository.adjustStock(
                productId = item.productId,
                type = StockMovementType.SALE_RETURN,
                sellableDelta = item.qtyBaseUnits,
                allowNegativeStock = true,
                referenceType = "SaleCancellation",
                referenceId = saleId,
                notes = "Cancelled invoice ${sale.invoiceNumber}: $reason"
            )
        }
        // Reverse ledger: credit back the part of the receivable that is still unpaid
        val outstanding = sale.grandTotalMinor - sale.paidMinor
        // Only the unpaid part is credited. Example: total 1000 and paid 400 credits 600, so the
        // debit of 1000 is fully offset by the 400 and 600 credits. When paid is equal to or above
        // the total, nothing is credited, and existing payments are left as they are.
        if (outstanding > 0) {
            customerRepository.addLedgerEntry(
                CustomerLedgerEntryEntity(
                    customerId = sale.customerId,
                    entryDate = now,
                    referenceType = "SaleCancellation",
                    referenceId = saleId,
                    description = "Cancelled invoice ${sale.invoiceNumber} (reversal)",
                    creditMinor = outstanding,
                    createdAt = now
                )
            )
        }
        // The row is kept; copy changes only status, cancellation fields and updatedAt, so totals
        // and paidMinor stay as recorded.
        saleDao.update(
            sale.copy(
                status = SaleStatus.CANCELLED,
                cancelledReason = reason,
                cancelledAt = now,
                updatedAt = now
            )
        )
        // The free-text reason is logged as the audit detail. It also appears in every stock
        // movement note above.
        auditLogger.log(
            entityType = AuditEntityType.SALE,
            entityId = saleId,
            action = AuditAction.CANCELLED,
            summary = "Sale cancelled: ${sale.invoiceNumber}",
            detail = reason
        )
    }
}
