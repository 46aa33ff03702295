/*
 * Records damaged stock and later resolves it by restoring units to sellable stock or disposing of
 * them, keeping damage records, stock counts and the audit log in step. Each write runs inside one
 * Room transaction: it inserts or reads the damage record, moves quantities through
 * StockRepository.adjustStock, updates the record's restored or disposed tallies and status, then
 * logs an audit entry. Because all of these steps share the transaction, an exception at any step
 * rolls back the others. The read side passes DAO flows straight through, plus one combined flow
 * of product ids whose unit allows decimals.
 */
package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction
import com.elriza.goyalgiftinventory.data.dao.DamageByProductRow
import com.elriza.goyalgiftinventory.data.dao.DamageByReasonRow
import com.elriza.goyalgiftinventory.data.dao.DamageBySupplierRow
import com.elriza.goyalgiftinventory.data.dao.DamageRecordDao
import com.elriza.goyalgiftinventory.data.dao.ProductDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.DamageRecordEntity
import com.elriza.goyalgiftinventory.data.entity.DamageStatus
import com.elriza.goyalgiftinventory.data.entity.DamageType
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import com.elriza.goyalgiftinventory.util.Formatters
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Singleton
class DamageRepository @Inject constructor(
    private val db: AppDatabase,
    private val damageRecordDao: DamageRecordDao,
    private val productDao: ProductDao,
    private val stockRepository: StockRepository,
    private val auditLogger: AuditLogger
) {
    /**
     * Pass-through reads; no filtering or mapping is added here.
     */
    fun observeAll(): Flow<List<DamageRecordEntity>> = damageRecordDao.observeAll()
    fun observeByStatus(status: DamageStatus): Flow<List<DamageRecordEntity>> =
        damageRecordDao.observeByStatus(status)
    fun observeById(id: Long): Flow<DamageRecordEntity?> = damageRecordDao.observeById(id)
    fun observeForProduct(productId: Long): Flow<List<DamageRecordEntity>> =
        damageRecordDao.observeForProduct(productId)

    fun observeTotalDamagedQty(): Flow<Long?> = damageRecordDao.observeTotalDamagedQty()
    fun observeTotalDamagedValueMinor(): Flow<Long?> = damageRecordDao.observeTotalDamagedValueMinor()
    fun observeByProduct(): Flow<List<DamageByProductRow>> = damageRecordDao.observeByProduct()
    fun observeBySupplier(): Flow<List<DamageBySupplierRow>> = damageRecordDao.observeBySupplier()
    fun observeByReason(): Flow<List<DamageByReasonRow>> = damageRecordDao.observeByReason()

    /** Ids of the products whose unit takes decimal quantities, which are held in thousandths. */
    fun observeDecimalProductIds(): Flow<Set<Long>> =
        combine(productDao.observeAll(), db.unitDao().observeAll()) { products, units ->
            val decimalUnits = units.filter { it.allowsDecimal }.map { it.id }.toSet()
            // Products whose unit is not in the decimal set are left out, and the set is rebuilt
            // whenever either the product list or the unit list emits.
            products.filter { it.unitId in decimalUnits }.map { it.id }.toSet()
        }

    /**
     * Returns the new damage record's id, and stores the given name and unit cost on the record as
     * they are passed in.
     */
    suspend fun recordDamage(
        productId: Long,
        productName: String,
        supplierId: Long?,
        qtyBaseUnits: Long,
        unitCostMinor: Long,
        damageType: DamageType,
        reason: String?,
        notes: String?
    ): Long = db.withTransaction {
        // Zero and negative quantities are rejected before anything is written.
        if (qtyBaseUnits <= 0) throw InvalidDamageQuantityException("Damage quantity must be positive")

        // The same timestamp is used for both createdAt and recordedAt.
        val now = System.currentTimeMillis()

        // Create damage record first to get its ID
        val damageId = damageRecordDao.insert(
            DamageRecordEntity(
                productId = productId,
                productNameSnapshot = productName,
                supplierId = supplierId,
                qtyBaseUnits = qtyBaseUnits,
                unitCostMinorSnapshot = unitCostMinor,
                damageType = damageType,
                reason = reason,
                status = DamageStatus.RECORDED,
                notes = notes,
                createdAt = now,
                recordedAt = now
            )
        )

        // Moves units from sellable stock into the damaged count, so their total stays the same:
        // recording 5 gives sellableDelta -5 and damagedDelta +5.
        stockRepository.adjustStock(
            productId = productId,
            type = StockMovementType.DAMAGE,
            sellableDelta = -qtyBaseUnits,
            damagedDelta = qtyBaseUnits,
            allowNegativeStock = false,
            referenceType = "Damage",
            referenceId = damageId,
            notes = "Damage recorded: ${damageType.name}${if (reason != null) " - $reason" else ""}"
        )

        // The audit entry is written inside the transaction, so a failed stock adjustment leaves
        // neither a record nor a log entry.
        auditLogger.log(
            AuditEntityType.DAMAGE, damageId, AuditAction.DAMAGED,
            "Damage recorded for $productName",
            "Qty ${Formatters.qtyFromBase(qtyBaseUnits, false)} base units, type ${damageType.name}"
        )

        // The id is the transaction block's result and is returned to the caller.
        damageId
    }

    /**
     * Precondition: the quantity must be above zero and at most what is still unresolved on the
     * record; a missing record throws IllegalArgumentException.
     */
    suspend fun restore(damageId: Long, qtyBaseUnits: Long): Unit = db.withTransaction {
        val record = damageRecordDao.getById(damageId)
            ?: throw IllegalArgumentException("Damage record $damageId not found")

        // Example: a record of 10 with 3 restored and 2 disposed has 5 remaining, so restoring 5
        // is accepted and 6 is rejected.
        val remaining = record.qtyBaseUnits - record.restoredQtyBaseUnits - record.disposedQtyBaseUnits
        if (qtyBaseUnits <= 0 || qtyBaseUnits > remaining) {
            throw InvalidDamageQuantityException("Restore quantity exceeds remaining damaged quantity")
        }

        val now = System.currentTimeMillis()

        // Stock is moved before the record is updated; if the adjustment throws, the transaction
        // leaves the record unchanged.
        stockRepository.adjustStock(
            productId = record.productId,
            type = StockMovementType.RESTORE_FROM_DAMAGE,
            sellableDelta = qtyBaseUnits,
            damagedDelta = -qtyBaseUnits,
            allowNegativeStock = false,
            referenceType = "Damage",
            referenceId = damageId,
            notes = "Restored from damage record #$damageId"
        )

        val newRestoredQty = record.restoredQtyBaseUnits + qtyBaseUnits
        // The status becomes RESTORED once restored plus disposed covers the whole quantity, even
        // if part was disposed: for a record of 10 with 4 disposed, restoring 6 gives 6 + 4 >= 10.
        // A partial restore keeps the current status.
        val newStatus = when {
            newRestoredQty + record.disposedQtyBaseUnits >= record.qtyBaseUnits -> DamageStatus.RESTORED
            else -> record.status
        }

        // restoredAt is overwritten on each restore, so it holds the time of the latest one.
        damageRecordDao.update(
            record.copy(
                restoredQtyBaseUnits = newRestoredQty,
                status = newStatus,
                restoredAt = now
            )
        )

        auditLogger.log(
            AuditEntityType.DAMAGE, damageId, AuditAction.RESTORED,
            "Restored ${Formatters.qtyFromBase(qtyBaseUnits, false)} units from damage for ${record.productNameSnapshot}"
        )
    }

    /**
     * Mirrors restore, with the same precondition and remaining-quantity check, but removes the
     * units from the damaged count only.
     */
    suspend fun dispose(damageId: Long, qtyBaseUnits: Long): Unit = db.withTransaction {
        val record = damageRecordDao.getById(damageId)
            ?: throw IllegalArgumentException("Damage record $damageId not found")

        val remaining = record.qtyBaseUnits - record.restoredQtyBaseUnits - record.disposedQtyBaseUnits
        if (qtyBaseUnits <= 0 || qtyBaseUnits > remaining) {
            throw InvalidDamageQuantityException("Dispose quantity exceeds remaining damaged quantity")
        }

        val now = System.currentTimeMillis()

        // Unlike restore, no positive sellableDelta is passed, so disposed units do not return to
        // sellable stock.
        stockRepository.adjustStock(
            productId = record.productId,
            type = StockMovementType.DISPOSE_DAMAGE,
            damagedDelta = -qtyBaseUnits,
            allowNegativeStock = false,
            referenceType = "Damage",
            referenceId = damageId,
            notes = "Disposed from damage record #$damageId"
        )

        val newDisposedQty = record.disposedQtyBaseUnits + qtyBaseUnits
        val newStatus = when {
            // Whichever operation resolves the last units sets the final status: a record of 10
            // with 7 restored becomes DISPOSED when the remaining 3 are disposed.
            newDisposedQty + record.restoredQtyBaseUnits >= record.qtyBaseUnits -> DamageStatus.DISPOSED
            else -> record.status
        }

        // disposedAt is overwritten on each dispose, so it holds the time of the latest one.
        damageRecordDao.update(
            record.copy(
                disposedQtyBaseUnits = newDisposedQty,
                status = newStatus,
                disposedAt = now
            )
        )

        auditLogger.log(
            AuditEntityType.DAMAGE, damageId, AuditAction.DISPOSED,
            "Disposed ${Formatters.qtyFromBase(qtyBaseUnits, false)} units from damage for ${record.productNameSnapshot}"
        )
    }
}
