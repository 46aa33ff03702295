/*
 * Records customer returns against a sale and supplier returns against a purchase, and passes
 * return lists and return lines through from the DAOs as flows. Each create method runs inside one
 * Room transaction, so a thrown exception rolls back every write made so far. Both follow the same
 * order: check every line, total the refund, insert the return header to get its id, insert the
 * lines under that id, adjust stock with the id as reference, post a ledger entry chosen by refund
 * method, and write an audit record. Purchase returns then also recompute the purchase status.
 * lineRefund is the one shared money calculation, so header totals and per-line amounts agree.
 */
package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction
import com.elriza.goyalgiftinventory.data.dao.PurchaseItemDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseReturnDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseReturnItemDao
import com.elriza.goyalgiftinventory.data.dao.SaleItemDao
import com.elriza.goyalgiftinventory.data.dao.SalesReturnDao
import com.elriza.goyalgiftinventory.data.dao.SalesReturnItemDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseReturnEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseReturnItemEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseStatus
import com.elriza.goyalgiftinventory.data.entity.RefundMethod
import com.elriza.goyalgiftinventory.data.entity.ReturnCondition
import com.elriza.goyalgiftinventory.data.entity.SalesReturnEntity
import com.elriza.goyalgiftinventory.data.entity.SalesReturnItemEntity
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import com.elriza.goyalgiftinventory.data.entity.SupplierLedgerEntryEntity
import com.elriza.goyalgiftinventory.util.Formatters
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class ReturnRepository @Inject constructor(
    private val db: AppDatabase,
    private val salesReturnDao: SalesReturnDao,
    private val salesReturnItemDao: SalesReturnItemDao,
    private val saleItemDao: SaleItemDao,
    private val purchaseReturnDao: PurchaseReturnDao,
    private val purchaseReturnItemDao: PurchaseReturnItemDao,
    private val purchaseItemDao: PurchaseItemDao,
    private val stockRepository: StockRepository,
    private val customerRepository: CustomerRepository,
    private val supplierRepository: SupplierRepository,
    private val auditLogger: AuditLogger
) {
    /**
     * The observe methods return the DAO flows unchanged, with no mapping or filtering in this
     * class.
     */
    fun observeSalesReturnsForSale(saleId: Long): Flow<List<SalesReturnEntity>> =
        salesReturnDao.observeForSale(saleId)

    fun observeSalesReturnItems(salesReturnId: Long): Flow<List<SalesReturnItemEntity>> =
        salesReturnItemDao.observeForReturn(salesReturnId)

    fun observeAllSalesReturns(): Flow<List<SalesReturnEntity>> = salesReturnDao.observeAll()

    fun observePurchaseReturnsForPurchase(purchaseId: Long): Flow<List<PurchaseReturnEntity>> =
        purchaseReturnDao.observeForPurchase(purchaseId)

    fun observePurchaseReturnItems(purchaseReturnId: Long): Flow<List<PurchaseReturnItemEntity>> =
        purchaseReturnItemDao.observeForReturn(purchaseReturnId)

    fun observeAllPurchaseReturns(): Flow<List<PurchaseReturnEntity>> = purchaseReturnDao.observeAll()

    /**
     * Returns the new sales return id. It throws InvalidReturnQuantityException for an empty
     * request or a bad quantity, and IllegalArgumentException when a line names an item that is
     * not part of request.saleId.
     */
    suspend fun createSalesReturn(request: CreateSalesReturnRequest): Long {
        return db.withTransaction {
            // This check comes first, so an empty request never inserts a header with a zero
            // total.
            if (request.lines.isEmpty()) throw InvalidReturnQuantityException("Add at least one return line")

            request.lines.forEach { line ->
                val soldItems = saleItemDao.getForSale(request.saleId)
                val soldItem = soldItems.firstOrNull { it.id == line.saleItemId }
                    ?: throw IllegalArgumentException("Sale item ${line.saleItemId} not found")
                // This request's rows are not inserted yet, so this count covers only earlier
                // returns. The lines in this request are added separately below.
                val returnedSoFar = salesReturnItemDao.totalReturnedForSaleItem(line.saleItemId)
                // Lines repeating one saleItemId are checked as one sum. For example, with 10
                // sold, 7 returned before and two lines of 2 each, the check sees 7 + 4 = 11 > 10
                // and rejects both lines.
                val requestedForItem = request.lines.filter { it.saleItemId == line.saleItemId }.sumOf { it.qtyBaseUnits }
                // The new quantity must be positive, and together with earlier returns and this
                // request's other lines for the same item it may not exceed the sold quantity. For
                // example, with 10 sold and 7 returned before, at most 3 more is accepted.
                if (line.qtyBaseUnits <= 0 || returnedSoFar + requestedForItem > soldItem.qtyBaseUnits) {
                    // Throwing here stops the transaction before anything has been inserted.
                    throw InvalidReturnQuantityException(
                        "Return quantity exceeds remaining sold quantity for ${line.productName}"
                    )
                }
            }

            // The total sums lineRefund per line, rounding each line separately. The header total
            // therefore equals the sum of the lineRefundMinor values written below.
            val totalRefund = request.lines.sumOf { lineRefund(it.qtyBaseUnits, it.rateMinor, it.allowsDecimal) }
            // One timestamp serves the return date, createdAt and the ledger entry date, so all
            // records of this return carry the same time.
            val now = System.currentTimeMillis()

            // The generated id links the item rows, the stock movements, the ledger entry and the
            // audit record to this return.
            val returnId = salesReturnDao.insert(
                SalesReturnEntity(
                    saleId = request.saleId,
                    customerId = request.customerId,
                    customerName = request.customerName,
                    date = now,
                    totalRefundMinor = totalRefund,
                    refundMethod = request.refundMethod,
                    reason = request.reason,
                    notes = request.notes,
                    createdAt = now
                )
            )

            salesReturnItemDao.insertAll(
                request.lines.map { line ->
                    SalesReturnItemEntity(
                        salesReturnId = returnId,
                        saleItemId = line.saleItemId,
                        productId = line.productId,
                        productName = line.productName,
                        qtyBaseUnits = line.qtyBaseUnits,
                        rateMinor = line.rateMinor,
                        condition = line.condition,
                        lineRefundMinor = lineRefund(line.qtyBaseUnits, line.rateMinor, line.allowsDecimal)
                    )
                }
            )

            // A GOOD line goes back into sellable stock, and every other condition is added as
            // damaged. Both use the SALE_RETURN movement type and allow negative stock.
            request.lines.forEach { line ->
                if (line.condition == ReturnCondition.GOOD) {
                    stockRepository.adjustStock(
                        productId = line.productId,
                        type = StockMovementType.SALE_RETURN,
                        sellableDelta = line.qtyBaseUnits,
                        allowNegativeStock = true,
                        referenceType = "SalesReturn",
                        referenceId = returnId,
                        notes = "Sales return (good) for sale ${request.saleId}"
                    )
                } else {
                    stockRepository.adjustStock(
                        productId = line.productId,
                        type = StockMovementType.SALE_RETURN,
                        damagedDelta = line.qtyBaseUnits,
                        allowNegativeStock = true,
                        referenceType = "SalesReturn",
                        referenceId = returnId,
                        notes = "Sales return (damaged) for sale ${request.saleId}"
                    )
                }
            }

            // REFUND_NOW and ADJUST_BALANCE post the same credit of the full refund to the
            // customer. NO_REFUND moves stock but leaves the customer ledger untouched.
            when (request.refundMethod) {
                RefundMethod.REFUND_NOW, RefundMethod.ADJUST_BALANCE -> {
                    customerRepository.addLedgerEntry(
                        CustomerLedgerEntryEntity(
                            customerId = request.customerId,
                            entryDate = now,
                            referenceType = "SalesReturn",
                            referenceId = returnId,
                            description = "Sales return credit",
                            creditMinor = totalRefund,
                            createdAt = now
                        )
                    )
                }
                RefundMethod.NO_REFUND -> Unit
            }

            // The detail shows the formatted refund amount followed by the refund method's name.
            auditLogger.log(
                entityType = AuditEntityType.SALES_RETURN,
                entityId = returnId,
                action = AuditAction.RETURNED,
                summary = "Sales return recorded for sale #${request.saleId}",
                detail = "Refund ${Formatters.moneyFromMinor(totalRefund)} (${request.refundMethod})"
            )
            // The lambda's last value becomes the transaction result and the method's return
            // value.
            returnId
        }
    }

    /**
     * Returns the new purchase return id and has the same failures as createSalesReturn. It also
     * takes stock out and sets the purchase status after the return is written.
     */
    suspend fun createPurchaseReturn(request: CreatePurchaseReturnRequest): Long {
        return db.withTransaction {
            if (request.lines.isEmpty()) throw InvalidReturnQuantityException("Add at least one return line")

            request.lines.forEach { line ->
                val purchasedItems = purchaseItemDao.getForPurchase(request.purchaseId)
                val purchaseItem = purchasedItems.firstOrNull { it.id == line.purchaseItemId }
                    ?: throw IllegalArgumentException("Purchase item ${line.purchaseItemId} not found")
                val returnedSoFar = purchaseReturnItemDao.totalReturnedForPurchaseItem(line.purchaseItemId)
                // Duplicate lines for one purchase item are summed. For example, with 5 purchased
                // and 2 returned before, lines of 2 and 2 give 6 > 5, so the request fails.
                val requestedForItem = request.lines.filter { it.purchaseItemId == line.purchaseItemId }.sumOf { it.qtyBaseUnits }
                // The same rule applies as for sales: the new quantity must be positive, and the
                // total returned, this request's lines for the item included, may not exceed the
                // purchased quantity.
                if (line.qtyBaseUnits <= 0 || returnedSoFar + requestedForItem > purchaseItem.qtyBaseUnits) {
                    throw InvalidReturnQuantityException(
                        "Return quantity exceeds remaining purchased quantity for ${line.productName}"
                    )
                }
            }

            // The refund is priced at each line's cost snapshot rather than at a sale rate.
            val totalRefund = request.lines.sumOf { lineRefund(it.qtyBaseUnits, it.costMinor, it.allowsDecimal) }
            val now = System.currentTimeMillis()

            val returnId = purchaseReturnDao.insert(
                PurchaseReturnEntity(
                    purchaseId = request.purchaseId,
                    supplierId = request.supplierId,
                    supplierNameSnapshot = request.supplierName,
                    returnDate = now,
                    totalRefundMinor = totalRefund,
                    refundMethod = request.refundMethod,
                    reason = request.reason,
                    notes = request.notes,
                    createdAt = now
                )
            )

            purchaseReturnItemDao.insertAll(
                request.lines.map { line ->
                    PurchaseReturnItemEntity(
                        purchaseReturnId = returnId,
                        purchaseItemId = line.purchaseItemId,
                        productId = line.productId,
                        productNameSnapshot = line.productName,
                        qtyBaseUnits = line.qtyBaseUnits,
                        costMinorSnapshot = line.costMinor,
                        lineRefundMinor = lineRefund(line.qtyBaseUnits, line.costMinor, line.allowsDecimal)
                    )
                }
            )

            // Every line is taken out of sellable stock. Purchase lines carry no condition, so
            // damaged stock is never touched here.
            request.lines.forEach { line ->
                stockRepository.adjustStock(
                    productId = line.productId,
                    type = StockMovementType.PURCHASE_RETURN,
                    sellableDelta = -line.qtyBaseUnits,
                    allowNegativeStock = true,
                    referenceType = "PurchaseReturn",
                    referenceId = returnId,
                    notes = "Purchase return for purchase ${request.purchaseId}"
                )
            }

            // NO_REFUND leaves the supplier ledger unchanged.
            when (request.refundMethod) {
                RefundMethod.REFUND_NOW, RefundMethod.ADJUST_BALANCE -> {
                    // Positive debit reduces supplier payable.
                    supplierRepository.addLedgerEntry(
                        SupplierLedgerEntryEntity(
                            supplierId = request.supplierId,
                            entryDate = now,
                            referenceType = "PurchaseReturn",
                            referenceId = returnId,
                            description = "Purchase return debit (payable reduced)",
                            debitMinor = totalRefund,
                            createdAt = now
                        )
                    )
                }
                RefundMethod.NO_REFUND -> Unit
            }

            auditLogger.log(
                entityType = AuditEntityType.PURCHASE_RETURN,
                entityId = returnId,
                action = AuditAction.RETURNED,
                summary = "Purchase return recorded for purchase #${request.purchaseId}",
                detail = "Refund ${Formatters.moneyFromMinor(totalRefund)} (${request.refundMethod})"
            )
            // These totals are read after this return's items were inserted in the same
            // transaction, so they include them. For example, items of 5 and 3 with 5 and 1
            // returned give a partial result.
            val fullyReturned = purchaseItemDao.getForPurchase(request.purchaseId).all {
                purchaseReturnItemDao.totalReturnedForPurchaseItem(it.id) >= it.qtyBaseUnits
            }
            // If the purchase row is missing, the status update is skipped without an error. An
            // existing status is replaced by one of the two returned states.
            db.purchaseDao().getById(request.purchaseId)?.let {
                db.purchaseDao().update(it.copy(
                    status = if (fullyReturned) PurchaseStatus.FULLY_RETURNED else PurchaseStatus.PARTIALLY_RETURNED,
                    updatedAt = now
                ))
            }
            returnId
        }
    }

    /**
     * Converts a quantity in base units into money in minor units. For a decimal product, 1500 at
     * 2000 per unit gives 1.5 × 2000 = 3000. Otherwise 3 at 250 gives 750.
     */
    private fun lineRefund(qtyBaseUnits: Long, rateOrCostMinorPerUnit: Long, allowsDecimal: Boolean): Long {
        // Decimal quantities are stored in thousandths of a unit.
        val units = if (allowsDecimal) {
            qtyBaseUnits.toDouble() / 1000.0
        } else {
            qtyBaseUnits.toDouble()
        }
        // Math.round rounds halves upward, so 333 thousandths at 5 per unit gives 1.665, which
        // becomes 2.
        return Math.round(units * rateOrCostMinorPerUnit)
    }
}
