/*
 * Keeps customer records and their ledgers in the Room database and reports signed balances, where
 * positive means the customer owes and negative means we owe. Reads either stream from the DAOs or
 * fetch once. Writes to a customer or a ledger run inside database transactions. Each ledger
 * insert is followed by a full rewrite of that customer's running-balance column, so stored
 * running balances always follow the full set of entries.
 */
package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction

import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.dao.CustomerDao
import com.elriza.goyalgiftinventory.data.dao.CustomerLedgerDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import com.elriza.goyalgiftinventory.util.LedgerMath

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

@Singleton
class CustomerRepository @Inject constructor(
    private val db: AppDatabase,
    private val customerDao: CustomerDao,
    private val ledgerDao: CustomerLedgerDao,
    private val appSettingDao: AppSettingDao
) {

    fun observeActive(): Flow<List<CustomerEntity>> = customerDao.observeActive()

    fun observeAll(): Flow<List<CustomerEntity>> = customerDao.observeAll()

    fun observeById(id: Long): Flow<CustomerEntity?> = customerDao.observeById(id)

    /** Active customers paired with their signed opening balance (minor units).
     *  Positive = customer owes us; negative = we owe customer. */
    fun observeWithBalance(): Flow<List<Pair<CustomerEntity, Long>>> =
        customerDao.observeActive().map { customers ->
            customers.map { c -> c to openingSigned(c) }
        }

    fun observeLedger(customerId: Long): Flow<List<CustomerLedgerEntryEntity>> =
        ledgerDao.observeForCustomer(customerId)

    /**
     * The opening amount is stored unsigned with a debit flag, so 500 with the flag set gives 500
     * and 500 without it gives -500.
     */
    private fun openingSigned(c: CustomerEntity): Long =
        if (c.openingBalanceIsDebit) c.openingBalanceMinor else -c.openingBalanceMinor

    /** Balance computed from the opening balance and all ledger entries. */
    suspend fun getBalance(customerId: Long): Long {
        // An unknown customer gives a balance of 0 rather than an error.
        val customer = customerDao.getById(customerId) ?: return 0L
        val entries = ledgerDao.getForCustomer(customerId)
        return LedgerMath.finalBalance(
            entries.map { LedgerMath.LedgerLine(it.entryDate, it.debitMinor, it.creditMinor) },
            openingSigned(customer)
        )
    }

    /** The settings row (defaults until one is stored), for document headers. */
    suspend fun settings(): AppSettingEntity = appSettingDao.getOnce() ?: AppSettingEntity()

    /** Save (insert or update) a customer. */
    suspend fun save(customer: CustomerEntity): Long {
        return db.withTransaction {
            val now = System.currentTimeMillis()
            // An id of 0 marks a new customer, which gets both timestamps and returns the id from
            // the insert. An existing customer keeps its createdAt, only refreshes updatedAt, and
            // returns its own id.
            if (customer.id == 0L) {
                customerDao.insert(
                    customer.copy(createdAt = now, updatedAt = now)
                )
            } else {
                customerDao.update(customer.copy(updatedAt = now))
                customer.id
            }
        }
    }

    suspend fun setActive(id: Long, active: Boolean) {
        // Only archiving is checked, so reactivating a customer never throws.
        if (!active) {
            val customer = customerDao.getById(id)
            if (customer?.isSystemDefault == true) {
                throw CannotDeleteSystemCustomerException(
                    "Cash Customer cannot be deleted; archive is also blocked if set as default"
                )
            }
            // Takes just the first emission of the settings stream. If no settings row exists, the
            // default-customer check is skipped.
            val settings = appSettingDao.observe().firstOrNull()
            if (settings?.defaultCustomerId == id) {
                throw CannotArchiveDefaultCustomerException(
                    "Cannot archive the customer currently set as the default customer in Settings"
                )
            }
        }
        customerDao.setActive(id, active, System.currentTimeMillis())
    }

    /**
     * Recompute the entire running-balance column for a single customer.
     */
    suspend fun recomputeLedger(customerId: Long) {
        db.withTransaction {
            // A missing customer leaves its ledger rows untouched.
            val customer = customerDao.getById(customerId) ?: return@withTransaction
            val entries = ledgerDao.getForCustomer(customerId)
            val withBalances = LedgerMath.computeRunningBalances(
                entries.map { LedgerMath.LedgerLine(it.entryDate, it.debitMinor, it.creditMinor) },
                openingSigned(customer)
            )
            // Delete all entries for this customer and re-insert with updated
            // running balances.
            ledgerDao.deleteForCustomer(customerId)
            // Entries and computed lines are paired by position, so each re-inserted row keeps its
            // original fields apart from the new running balance. Its id is reset to 0 so that it
            // is inserted as a fresh row.
            ledgerDao.insertAll(
                entries.zip(withBalances).map { (original, line) ->
                    original.copy(
                        id = 0L,
                        runningBalanceMinor = line.runningBalanceMinor
                    )
                }
            )
        }
    }

    /** Inserts a ledger entry and recomputes the customer's running balances. */
    suspend fun addLedgerEntry(entry: CustomerLedgerEntryEntity) {
        db.withTransaction {
            // Clearing the id means any id the caller set is not reused.
            ledgerDao.insert(entry.copy(id = 0L))
            // This runs inside the outer transaction, so the insert and the recompute are
            // committed together or not at all.
            recomputeLedger(entry.customerId)
        }
    }
}
