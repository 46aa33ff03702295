/*
 * Room DAO for sales return headers: it inserts returns and observes all of them, one by id, or
 * those of one sale.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.SalesReturnEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SalesReturnDao {

    /**
     * ABORT throws on conflict; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: SalesReturnEntity): Long

    @Query("SELECT * FROM sales_returns ORDER BY created_at DESC")
    fun observeAll(): Flow<List<SalesReturnEntity>>

    @Query("SELECT * FROM sales_returns WHERE id = :id")
    fun observeById(id: Long): Flow<SalesReturnEntity?>

    /**
     * Returns for one sale, newest created_at first.
     */
    @Query("SELECT * FROM sales_returns WHERE sale_id = :saleId ORDER BY created_at DESC")
    fun observeForSale(saleId: Long): Flow<List<SalesReturnEntity>>
}
