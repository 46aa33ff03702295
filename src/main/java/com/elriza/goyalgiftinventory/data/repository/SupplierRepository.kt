/*
 * Wraps the supplier and supplier-ledger DAOs. Reads are passed straight through as Flows, and
 * writes run inside Room transactions. Balances come from mapping ledger rows into LedgerMath
 * lines, starting from the signed opening balance. recomputeLedger rewrites every ledger row of a
 * supplier with stored running balances. addLedgerEntry inserts a row and then recomputes in one
 * transaction, so the new row and the rewritten balances commit together.
 */
package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction
import com.elriza.goyalgiftinventory.data.dao.SupplierDao
import com.elriza.goyalgiftinventory.data.dao.SupplierLedgerDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierLedgerEntryEntity
import com.elriza.goyalgiftinventory.util.LedgerMath
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class SupplierRepository @Inject constructor(
    private val db: AppDatabase,
    private val supplierDao: SupplierDao,
    private val ledgerDao: SupplierLedgerDao
) {
    fun observeActive(): Flow<List<SupplierEntity>> = supplierDao.observeActive()
    fun observeAll(): Flow<List<SupplierEntity>> = supplierDao.observeAll()
    fun observeById(id: Long): Flow<SupplierEntity?> = supplierDao.observeById(id)
    fun observeLedger(supplierId: Long): Flow<List<SupplierLedgerEntryEntity>> =
        ledgerDao.observeForSupplier(supplierId)

    // Payable opening balances count as positive, receivable ones as negative. Ledger lines are
    // handed to LedgerMath credit first, so purchases (credits) raise what we owe on the same sign.
    private fun openingSigned(s: SupplierEntity): Long =
        if (s.openingBalanceIsPayable) s.openingBalanceMinor else -s.openingBalanceMinor

    suspend fun getBalance(supplierId: Long): Long {
        // An unknown supplier id gives a balance of 0 instead of an error.
        val s = supplierDao.getById(supplierId) ?: return 0L
        val entries = ledgerDao.getForSupplier(supplierId)
        val lines = entries.map { LedgerMath.LedgerLine(it.entryDate, it.creditMinor, it.debitMinor) }
        return LedgerMath.finalBalance(lines, openingSigned(s))
    }

    /**
     * An id of 0 marks a new supplier, and the id returned by insert is passed back. An update
     * keeps whatever createdAt the caller supplies and only refreshes updatedAt.
     */
    suspend fun save(supplier: SupplierEntity): Long = db.withTransaction {
        val now = System.currentTimeMillis()
        if (supplier.id == 0L) {
            supplierDao.insert(supplier.copy(createdAt = now, updatedAt = now))
        } else {
            supplierDao.update(supplier.copy(updatedAt = now))
            supplier.id
        }
    }

    /**
     * This changes only the flag and the timestamp, and runs outside a transaction.
     */
    suspend fun setActive(id: Long, active: Boolean): Unit =
        supplierDao.setActive(id, active, System.currentTimeMillis())

    // Rewrites the supplier's ledger with freshly computed running balances.
    suspend fun recomputeLedger(supplierId: Long): Unit = db.withTransaction {
        // If the supplier is missing, the ledger is left untouched.
        val s = supplierDao.getById(supplierId) ?: return@withTransaction
        val entries = ledgerDao.getForSupplier(supplierId)
        val lines = entries.map { LedgerMath.LedgerLine(it.entryDate, it.creditMinor, it.debitMinor) }
        val withRunning = LedgerMath.computeRunningBalances(lines, openingSigned(s))
        ledgerDao.deleteForSupplier(supplierId)
        // Every row is deleted and re-inserted with id 0, so each entry gets a fresh generated id.
        // zip pairs rows with computed lines by position, so this depends on
        // computeRunningBalances keeping the same order and count.
        ledgerDao.insertAll(entries.zip(withRunning).map { (entry, line) ->
            entry.copy(id = 0, runningBalanceMinor = line.runningBalanceMinor)
        })
    }

    /**
     * The withTransaction call inside recomputeLedger joins this outer transaction. Resetting the
     * id lets the database assign one.
     */
    suspend fun addLedgerEntry(entry: SupplierLedgerEntryEntity) = db.withTransaction {
        ledgerDao.insert(entry.copy(id = 0))
        recomputeLedger(entry.supplierId)
    }
}
