package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.SupplierLedgerEntryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SupplierLedgerDao {

    /** Plain `@Insert(OnConflictStrategy.ABORT)` rather than `@Upsert`. */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entry: SupplierLedgerEntryEntity): Long

    /**
     * No ids are returned. One conflicting entry fails the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entries: List<SupplierLedgerEntryEntity>)

    @Query("SELECT * FROM supplier_ledger_entries WHERE supplier_id = :supplierId ORDER BY entry_date DESC")
    fun observeForSupplier(supplierId: Long): Flow<List<SupplierLedgerEntryEntity>>

    /**
     * Oldest entry first, the reverse of observeForSupplier.
     */
    @Query("SELECT * FROM supplier_ledger_entries WHERE supplier_id = :supplierId ORDER BY entry_date ASC")
    suspend fun getForSupplier(supplierId: Long): List<SupplierLedgerEntryEntity>

    /**
     * Sum of credits (purchases booked to the supplier) less debits (payments, returns), over all
     * suppliers together: a 500 purchase and a 200 payment give 300.
     */
    @Query("SELECT COALESCE(SUM(creditMinor - debitMinor), 0) FROM supplier_ledger_entries")
    fun observeNetMovementSumMinor(): Flow<Long>

    /** Hard-deletes every ledger entry of one supplier. */
    @Query("DELETE FROM supplier_ledger_entries WHERE supplier_id = :supplierId")
    suspend fun deleteForSupplier(supplierId: Long)
}
