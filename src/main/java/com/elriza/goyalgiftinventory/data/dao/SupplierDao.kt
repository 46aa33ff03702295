/*
 * Room DAO for suppliers: it inserts and updates supplier rows, observes all or only active ones
 * sorted by name, reads one by id, and toggles is_active in place instead of deleting.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SupplierDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(supplier: SupplierEntity): Long

    @Update
    suspend fun update(supplier: SupplierEntity)

    /**
     * NOCASE sorts "acme" before "Beta" regardless of case; inactive suppliers are included.
     */
    @Query("SELECT * FROM suppliers ORDER BY name COLLATE NOCASE ASC")
    fun observeAll(): Flow<List<SupplierEntity>>

    /**
     * Same ordering, limited to is_active = 1.
     */
    @Query("SELECT * FROM suppliers WHERE is_active = 1 ORDER BY name COLLATE NOCASE ASC")
    fun observeActive(): Flow<List<SupplierEntity>>

    @Query("SELECT * FROM suppliers WHERE id = :id")
    fun observeById(id: Long): Flow<SupplierEntity?>

    @Query("SELECT * FROM suppliers WHERE id = :id")
    suspend fun getById(id: Long): SupplierEntity?

    /** Sum of all supplier opening balances. */
    @Query("SELECT COALESCE(SUM(opening_balance_minor), 0) FROM suppliers")
    fun observeOpeningBalanceSumMinor(): Flow<Long>

    /**
     * Changes only is_active and updated_at, so the supplier row stays in place.
     */
    @Query("UPDATE suppliers SET is_active = :active, updated_at = :updatedAt WHERE id = :id")
    suspend fun setActive(id: Long, active: Boolean, updatedAt: Long)
}
