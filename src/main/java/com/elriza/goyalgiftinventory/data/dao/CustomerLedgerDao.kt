/*
 * Ledger entries per customer, each carrying debitMinor and creditMinor. Entries are listed in
 * time order, and the whole table can be summed as debit minus credit. For example, entries debit
 * 500 / credit 0 and debit 0 / credit 200 give 300; with no rows COALESCE yields 0.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomerLedgerDao {
    /**
     * Throws on a duplicate key and returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entry: CustomerLedgerEntryEntity): Long

    /**
     * Room inserts the list in one transaction, so a conflict on any entry throws and none of the
     * list is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entries: List<CustomerLedgerEntryEntity>)

    /**
     * Ties on happened_at_ms are ordered by id, so entries at the same moment keep a stable order
     * between emissions.
     */
    @Query("SELECT * FROM customer_ledger_entries WHERE customer_id = :customerId ORDER BY happened_at_ms, id")
    fun observeForCustomer(customerId: Long): Flow<List<CustomerLedgerEntryEntity>>

    /**
     * Same rows and order as observeForCustomer, read once without observing.
     */
    @Query("SELECT * FROM customer_ledger_entries WHERE customer_id = :customerId ORDER BY happened_at_ms, id")
    suspend fun getForCustomer(customerId: Long): List<CustomerLedgerEntryEntity>

    /** Sum of every customer's net ledger movement. */
    @Query("SELECT COALESCE(SUM(debitMinor - creditMinor), 0) FROM customer_ledger_entries")
    fun observeNetMovementSumMinor(): Flow<Long>

    /**
     * Removes every entry of this customer in one statement; does nothing if the customer has
     * none.
     */
    @Query("DELETE FROM customer_ledger_entries WHERE customer_id = :customerId")
    suspend fun deleteForCustomer(customerId: Long)
}
