/*
 * Keeps supplier purchases, their line items, supplier payments, stock levels, product cost
 * tracking and the supplier ledger in step by running each write workflow inside one Room
 * `withTransaction` block, so an exception in any step rolls back every write of that call.
 * createPurchase prices the lines with BillingEngine, stores the header and items, adds stock per
 * line, updates each product's last and average cost, and credits the supplier ledger. If money
 * was paid up front, it also stores a payment with a matching debit. recordPayment stores a
 * payment, raises the linked purchase's paid amount when that purchase exists, and debits the
 * ledger. cancelPurchase takes stock back out, debits the unpaid balance and marks the purchase
 * cancelled.
 */
package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction

import com.elriza.goyalgiftinventory.data.dao.ProductDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseItemDao
import com.elriza.goyalgiftinventory.data.dao.SupplierPaymentDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseStatus
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import com.elriza.goyalgiftinventory.data.entity.SupplierLedgerEntryEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierPaymentEntity
import com.elriza.goyalgiftinventory.util.BillingEngine

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

/**
 * Atomic purchase workflow. Every mutation runs inside `withTransaction`.
 */
@Singleton
class PurchaseRepository @Inject constructor(
    private val db: AppDatabase,
    private val purchaseDao: PurchaseDao,
    private val purchaseItemDao: PurchaseItemDao,
    private val paymentDao: SupplierPaymentDao,
    private val productDao: ProductDao,
    private val stockRepository: StockRepository,
    private val supplierRepository: SupplierRepository,
    private val auditLogger: AuditLogger
) {

    /**
     * The read functions pass the DAO Flows through unchanged and do no filtering or mapping of
     * their own.
     */
    fun observeAll(): Flow<List<PurchaseEntity>> = purchaseDao.observeAll()

    fun observeForSupplier(supplierId: Long): Flow<List<PurchaseEntity>> =
        purchaseDao.observeForSupplier(supplierId)

    fun observeById(id: Long): Flow<PurchaseEntity?> = purchaseDao.observeById(id)

    fun observeItems(purchaseId: Long): Flow<List<PurchaseItemEntity>> =
        purchaseItemDao.observeForPurchase(purchaseId)

    fun observePaymentsForPurchase(purchaseId: Long): Flow<List<SupplierPaymentEntity>> =
        paymentDao.observeForPurchase(purchaseId)

    fun observePaymentsForSupplier(supplierId: Long): Flow<List<SupplierPaymentEntity>> =
        paymentDao.observeForSupplier(supplierId)

    /** Records a purchase: header, items, stock-in movements, price tracking, supplier ledger. */
    suspend fun createPurchase(request: CreatePurchaseRequest): Long = db.withTransaction {
        // Each request line's cost is fed to the engine as its rate, so the subtotal, discount,
        // tax and round-off stored on the header all come from purchase costs in minor units.
        val billing = BillingEngine.compute(
            BillingEngine.BillingInput(
                lines = request.lines.map { line ->
                    BillingEngine.LineInput(
                        qtyBaseUnits = line.qtyBaseUnits,
                        rateMinor = line.costMinor,
                        discountMinor = line.discountMinor,
                        taxPercent = line.taxPercent,
                        allowsDecimal = line.allowsDecimal
                    )
                },
                invoiceDiscountMinor = request.invoiceDiscountMinor,
                taxEnabled = request.taxEnabled
            )
        )
        // Other charges are added to the payable total.
        val grandTotal = billing.grandTotalMinor + request.otherChargesMinor
        // One timestamp is shared by the header, the cost tracking, the ledger entries and the
        // payment, so all rows written by one purchase carry the same time.
        val now = System.currentTimeMillis()

        // The header is stored as COMPLETED straight away, and paidMinor is kept as given;
        // cancelPurchase later subtracts it from the grand total to find what is still owed.
        val purchaseId = purchaseDao.insert(
            PurchaseEntity(
                supplierId = request.supplierId,
                supplierNameSnapshot = request.supplierName,
                supplierMobileSnapshot = request.supplierMobile,
                supplierInvoiceNumber = request.supplierInvoiceNumber,
                supplierInvoiceDate = request.supplierInvoiceDate,
                purchaseDate = now,
                subtotalMinor = billing.subtotalMinor,
                discountMinor = billing.discountMinor,
                taxMinor = billing.taxMinor,
                otherChargesMinor = request.otherChargesMinor,
                roundOffMinor = billing.roundOffMinor,
                grandTotalMinor = grandTotal,
                paidMinor = request.paidMinor,
                dueDate = request.dueDate,
                billImagePath = request.billImagePath,
                notes = request.notes,
                status = PurchaseStatus.COMPLETED,
                createdAt = now,
                updatedAt = now
            )
        )

        // zip pairs lines and billing results by position, so it relies on lineResults being in
        // request order; if the lists differed in length, the extra entries would be dropped
        // silently.
        val items = request.lines.zip(billing.lineResults).map { (line, result) ->
            PurchaseItemEntity(
                purchaseId = purchaseId,
                productId = line.productId,
                productNameSnapshot = line.productName,
                skuSnapshot = line.sku,
                unitShortCodeSnapshot = line.unitShortCode,
                allowsDecimalSnapshot = line.allowsDecimal,
                qtyBaseUnits = line.qtyBaseUnits,
                costMinor = line.costMinor,
                discountMinor = result.discountMinor,
                taxPercentSnapshot = line.taxPercent,
                taxMinor = result.taxMinor,
                lineTotalMinor = result.lineTotalMinor
            )
        }
        purchaseItemDao.insertAll(items)

        // For example, invoice number "A12" gives "Bill A12", and no invoice number on purchase 57
        // gives "Purchase #57"; this text is reused in stock notes, the ledger and the audit
        // summary.
        val reference = request.supplierInvoiceNumber?.let { "Bill $it" } ?: "Purchase #$purchaseId"
        request.lines.forEach { line ->
            val movement = stockRepository.adjustStock(
                productId = line.productId,
                type = StockMovementType.PURCHASE,
                sellableDelta = line.qtyBaseUnits,
                allowNegativeStock = true,
                referenceType = "Purchase",
                referenceId = purchaseId,
                notes = reference
            )
            // The last price becomes this line's cost, and the average cost weighs the stock held
            // before this line at the old average against this line at its cost; with none held
            // it is this line's cost. A zero-quantity line keeps both prices. Several lines for one
            // product are averaged in turn.
            val product = productDao.getById(line.productId)
            // The product is read after adjustStock but before updatePurchaseTracking, so
            // purchasePriceMinor is still the old average. Example: 10 held at 200, then a line of
            // 5 at 260, gives sellableAfter 15, stockBefore 10 and an average of (2000 + 1300) /
            // 15 = 220; integer division truncates any remainder.
            val stockBefore = movement.sellableAfter - line.qtyBaseUnits
            // A missing product or zero or negative prior stock falls back to the line cost, so
            // negative stock never enters the weighted formula.
            val averageCost = if (stockBefore > 0 && line.qtyBaseUnits > 0 && product != null) {
                (stockBefore * product.purchasePriceMinor + line.qtyBaseUnits * line.costMinor) / movement.sellableAfter
            } else line.costMinor
            // lastPurchaseDate and supplierId are updated even for a zero-quantity line; for such
            // a line, the prices are kept from the stored product, or become 0 when the product
            // row is missing.
            productDao.updatePurchaseTracking(
                id = line.productId,
                lastPurchasePriceMinor = if (line.qtyBaseUnits != 0L) line.costMinor else product?.lastPurchasePriceMinor ?: 0L,
                purchasePriceMinor = if (line.qtyBaseUnits != 0L) averageCost else product?.purchasePriceMinor ?: 0L,
                lastPurchaseDate = now,
                supplierId = request.supplierId,
                updatedAt = now
            )
        }

        // Ledger: full bill amount payable + any immediate payment made.
        supplierRepository.addLedgerEntry(
            SupplierLedgerEntryEntity(
                supplierId = request.supplierId,
                entryDate = now,
                referenceType = "Purchase",
                referenceId = purchaseId,
                description = reference,
                creditMinor = grandTotal,
                createdAt = now
            )
        )

        // A payment row and its debit are written only for a positive paid amount; a null payment
        // method is stored as CASH.
        if (request.paidMinor > 0) {
            paymentDao.insert(
                SupplierPaymentEntity(
                    supplierId = request.supplierId,
                    purchaseId = purchaseId,
                    amountMinor = request.paidMinor,
                    paymentMethod = request.paymentMethod ?: PaymentMethod.CASH,
                    paymentDate = now,
                    notes = "Paid at purchase",
                    createdAt = now
                )
            )
            // This debit points at the purchase id rather than the payment id. With the credit
            // above, the supplier's balance for this bill becomes grand total minus paid, e.g.
            // 5000 - 2000 = 3000 owed.
            supplierRepository.addLedgerEntry(
                SupplierLedgerEntryEntity(
                    supplierId = request.supplierId,
                    entryDate = now,
                    referenceType = "Payment",
                    referenceId = purchaseId,
                    description = "Payment for $reference",
                    debitMinor = request.paidMinor,
                    createdAt = now
                )
            )
        }

        // The audit entry comes last, so any exception thrown earlier in the block means it is
        // never written.
        auditLogger.log(
            entityType = AuditEntityType.PURCHASE,
            entityId = purchaseId,
            action = AuditAction.CREATED,
            summary = "Purchase created: $reference",
            detail = "Grand total $grandTotal"
        )
        // The row id returned by the header insert is the result of the transaction.
        purchaseId
    }

    /** Records a (partial) payment against a supplier, optionally linked to a purchase. */
    suspend fun recordPayment(
        supplierId: Long,
        purchaseId: Long?,
        amountMinor: Long,
        method: PaymentMethod,
        notes: String
    ): Long = db.withTransaction {
        val now = System.currentTimeMillis()
        // The payment is inserted first so its generated id can be used as the audit entity id.
        val paymentId = paymentDao.insert(
            SupplierPaymentEntity(
                supplierId = supplierId,
                purchaseId = purchaseId,
                amountMinor = amountMinor,
                paymentMethod = method,
                paymentDate = now,
                notes = notes,
                createdAt = now
            )
        )

        val description: String
        // When the purchase id does not match a row, the payment and ledger debit are still
        // written, but no purchase's paidMinor changes.
        if (purchaseId != null) {
            val purchase = purchaseDao.getById(purchaseId)
            if (purchase != null) {
                purchaseDao.update(
                    purchase.copy(paidMinor = purchase.paidMinor + amountMinor, updatedAt = now)
                )
            }
            // Unlike createPurchase, the invoice number is used without the "Bill" prefix, e.g.
            // "Payment for A12", or "Payment for Purchase #57" when no invoice number or purchase
            // row is available.
            description = "Payment for ${purchase?.supplierInvoiceNumber ?: "Purchase #$purchaseId"}"
        } else {
            // A payment not tied to a purchase gets a ledger entry with a null referenceId.
            description = "General payment made"
        }

        // amountMinor is debited exactly as passed; this function does not compare it with any
        // purchase balance.
        supplierRepository.addLedgerEntry(
            SupplierLedgerEntryEntity(
                supplierId = supplierId,
                entryDate = now,
                referenceType = "Payment",
                referenceId = purchaseId,
                description = description,
                debitMinor = amountMinor,
                createdAt = now
            )
        )

        auditLogger.log(
            entityType = AuditEntityType.PAYMENT,
            entityId = paymentId,
            action = AuditAction.PAYMENT_RECORDED,
            summary = "Supplier payment recorded: $description",
            detail = "Amount $amountMinor via $method"
        )
        paymentId
    }

    /** Cancels a purchase and reverses its stock and payable effect. Throws if already cancelled. */
    suspend fun cancelPurchase(purchaseId: Long, reason: String) {
        // Both exceptions below are thrown inside the transaction, so a failed cancel writes
        // nothing.
        db.withTransaction {
            val purchase = purchaseDao.getById(purchaseId)
                ?: throw IllegalArgumentException("Purchase $purchaseId not found")
            // The status check lets this function reverse a purchase at most once.
            if (purchase.status == PurchaseStatus.CANCELLED) {
                throw PurchaseAlreadyCancelledException("Purchase already cancelled")
            }
            val now = System.currentTimeMillis()
            // Stock is reversed from the stored item quantities, not from recomputed billing, so
            // each product loses exactly what this purchase added.
            val items = purchaseItemDao.getForPurchase(purchaseId)
            val reference = purchase.supplierInvoiceNumber ?: "Purchase #$purchaseId"

            // Reverse the stock that was added on purchase.
            items.forEach { item ->
                stockRepository.adjustStock(
                    productId = item.productId,
                    type = StockMovementType.PURCHASE_CANCELLATION,
                    sellableDelta = -item.qtyBaseUnits,
                    allowNegativeStock = true,
                    referenceType = "PurchaseCancellation",
                    referenceId = purchaseId,
                    notes = "Cancelled purchase $reference: $reason"
                )
            }

            // Reverse the unpaid part of the payable.
            val remainingPayable = purchase.grandTotalMinor - purchase.paidMinor
            // Example: grand total 5000 with 2000 paid debits 3000, so the ledger nets 5000 - 2000
            // - 3000 = 0 for this purchase; payments already made are left as they are. When paid
            // equals or exceeds the total, no entry is added.
            if (remainingPayable > 0) {
                supplierRepository.addLedgerEntry(
                    SupplierLedgerEntryEntity(
                        supplierId = purchase.supplierId,
                        entryDate = now,
                        referenceType = "PurchaseCancellation",
                        referenceId = purchaseId,
                        description = "Cancelled purchase $reference (reversal)",
                        debitMinor = remainingPayable,
                        createdAt = now
                    )
                )
            }

            // The status changes only after the stock and ledger reversals, and copy keeps every
            // other header field unchanged.
            purchaseDao.update(
                purchase.copy(
                    status = PurchaseStatus.CANCELLED,
                    cancelledReason = reason,
                    cancelledAt = now,
                    updatedAt = now
                )
            )
            // The cancellation reason is stored as the audit detail, so it appears both on the
            // purchase row and in the audit log.
            auditLogger.log(
                entityType = AuditEntityType.PURCHASE,
                entityId = purchaseId,
                action = AuditAction.CANCELLED,
                summary = "Purchase cancelled: $reference",
                detail = reason
            )
        }
    }
}
