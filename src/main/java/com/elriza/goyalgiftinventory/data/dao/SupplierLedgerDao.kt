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
     * Sum of `amount_minor * sign` where:
     *   * PURCHASE → +1
     *   * every other movement type → -1
     */
    @Query(
        "SELECT COALESCE(SUM(amount_minor * CASE WHEN movement_type = 'PURCHASE' THEN 1 ELSE -1 END), 0) FROM supplier_ledger_entries",
    )
    /**
     * This covers all suppliers together. For example, a 500 PURCHASE and a 200 entry of any other
     * type give 300. Any type not exactly 'PURCHASE' subtracts.
     */
    fun observeNetMovementSumMinor(): Flow<Long>

    /** Hard-deletes every ledger entry of one supplier. */
    @Query("DELETE FROM supplier_ledger_entries WHERE supplier_id = :supplierId")
    suspend fun deleteForSupplier(supplierId: Long)
}
