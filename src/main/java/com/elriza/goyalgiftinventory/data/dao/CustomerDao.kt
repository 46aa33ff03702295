/*
 * Room access for customers, who are switched off through is_active and never deleted here.
 * Besides lists and single lookups, it sums every customer's opening_balance. COALESCE makes that
 * sum 0 for an empty table.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomerDao {
    /**
     * is_active DESC lists active customers (1) before inactive ones (0), then sorts by name
     * without regard to case.
     */
    @Query("SELECT * FROM customers ORDER BY is_active DESC, name COLLATE NOCASE ASC")
    fun observeAll(): Flow<List<CustomerEntity>>

    @Query("SELECT * FROM customers WHERE is_active = 1 ORDER BY name COLLATE NOCASE ASC")
    fun observeActive(): Flow<List<CustomerEntity>>

    /**
     * Returns null when no customer has this id.
     */
    @Query("SELECT * FROM customers WHERE id = :id")
    suspend fun getById(id: Long): CustomerEntity?

    @Query("SELECT * FROM customers WHERE id = :id")
    fun observeById(id: Long): Flow<CustomerEntity?>

    /**
     * A row whose primary key already exists makes the insert throw; the returned value is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(customer: CustomerEntity): Long

    /**
     * Overwrites every column of the matching row with the entity's values.
     */
    @Update
    suspend fun update(customer: CustomerEntity)

    /**
     * Sets only the active flag and update time, so callers need not load the full customer first.
     */
    @Query("UPDATE customers SET is_active = :active, updated_at_ms = :updatedAt WHERE id = :id")
    suspend fun setActive(id: Long, active: Boolean, updatedAt: Long)

    /** Number of customers with the given [id] (0 or 1). */
    @Query("SELECT COUNT(*) FROM customers WHERE id = :id")
    suspend fun countById(id: Long): Int

    /** Sum of every customer's opening balance. */
    @Query("SELECT COALESCE(SUM(opening_balance), 0) FROM customers")
    fun observeOpeningBalanceSumMinor(): Flow<Long>
}
