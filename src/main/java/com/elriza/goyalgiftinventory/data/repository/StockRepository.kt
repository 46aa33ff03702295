package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction
import com.elriza.goyalgiftinventory.data.dao.ProductDao
import com.elriza.goyalgiftinventory.data.dao.StockMovementDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.StockMovementEntity
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Stock changes go through this class so that:
 *   - the product's counter columns are updated in the same transaction as the movement insert,
 *     so the running counters can never drift from the movement log
 *   - negative stock is rejected at this one point rather than at each call site
 *   - manual adjustments write an audit_logs entry
 */
@Singleton
class StockRepository @Inject constructor(
    private val db: AppDatabase,
    private val productDao: ProductDao,
    private val stockMovementDao: StockMovementDao,
    private val auditLogger: AuditLogger,
) {
    /**
     * Applies the given deltas to a product's counters and records one stock_movements row.
     * Negative counters are rejected unless [allowNegativeStock] is `true`.
     *
     * @return the inserted StockMovementEntity
     */
    suspend fun adjustStock(
        productId: Long,
        type: StockMovementType,
        sellableDelta: Long = 0,
        reservedDelta: Long = 0,
        damagedDelta: Long = 0,
        allowNegativeStock: Boolean = false,
        referenceType: String? = null,
        referenceId: Long? = null,
        notes: String? = null,
    ): StockMovementEntity = db.withTransaction {
        // The read happens inside the transaction so the counters computed below come from the
        // same state that gets overwritten.
        val product = productDao.getById(productId)
            ?: throw IllegalArgumentException("Product $productId not found")

        // Deltas are signed and added to the current counters, e.g. sellable 10 with delta -3
        // gives 7, and reserved 2 with delta +3 gives 5.
        val newSellable = product.sellableQty + sellableDelta
        val newReserved = product.reservedQty + reservedDelta
        val newDamaged = product.damagedQty + damagedDelta

        if (!allowNegativeStock) {
            // check() calls its message lambda only when the condition fails, and that lambda
            // throws, so callers get InsufficientStockException rather than IllegalStateException.
            // Nothing has been written yet, so the transaction leaves no partial state.
            check(newSellable >= 0 && newReserved >= 0 && newDamaged >= 0) {
                throw InsufficientStockException(
                    "Stock adjustment would make a counter negative for product $productId"
                )
            }
        }

        // One timestamp is shared by the product's updatedAt and the movement's createdAt.
        val now = System.currentTimeMillis()
        productDao.updateStockCounters(
            id = productId,
            sellableAfter = newSellable,
            reservedAfter = newReserved,
            damagedAfter = newDamaged,
            updatedAt = now,
        )

        // The *After fields store the resulting counters, so each row shows the state right after
        // that movement.
        val movement = StockMovementEntity(
            productId = productId,
            movementType = type,
            sellableDelta = sellableDelta,
            reservedDelta = reservedDelta,
            damagedDelta = damagedDelta,
            sellableAfter = newSellable,
            reservedAfter = newReserved,
            damagedAfter = newDamaged,
            referenceType = referenceType,
            referenceId = referenceId,
            notes = notes,
            createdAt = now,
        )
        val movementId = stockMovementDao.insert(movement)

        // Only manual adjustments write an audit entry; other movement types are recorded in
        // stock_movements alone.
        if (type == StockMovementType.POSITIVE_ADJUSTMENT || type == StockMovementType.NEGATIVE_ADJUSTMENT) {
            auditLogger.log(
                entityType = AuditEntityType.STOCK,
                entityId = productId,
                action = AuditAction.STOCK_ADJUSTED,
                summary = "Manual stock adjustment (${type.name})",
                detail = "sellableDelta=$sellableDelta reservedDelta=$reservedDelta " +
                    "damagedDelta=$damagedDelta" + (notes?.let { " - $it" } ?: ""),
            )
        }

        // The returned copy carries the generated row id from the insert.
        movement.copy(id = movementId)
    }

    fun observeMovements(productId: Long): Flow<List<StockMovementEntity>> =
        stockMovementDao.observeForProduct(productId)

    /** Thrown when a stock mutation without the negative-stock override would make any counter negative. */
    class InsufficientStockException(message: String) : Exception(message)
}
