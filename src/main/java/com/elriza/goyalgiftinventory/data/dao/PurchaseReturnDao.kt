/*
 * Room DAO for purchase return headers: it inserts returns and observes all of them, one by id, or
 * those of one purchase, newest created_at first.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.PurchaseReturnEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseReturnDao {

    /**
     * ABORT throws on conflict; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: PurchaseReturnEntity): Long

    @Query("SELECT * FROM purchase_returns ORDER BY created_at DESC")
    fun observeAll(): Flow<List<PurchaseReturnEntity>>

    /**
     * Emits null when no return has this id.
     */
    @Query("SELECT * FROM purchase_returns WHERE id = :id")
    fun observeById(id: Long): Flow<PurchaseReturnEntity?>

    @Query("SELECT * FROM purchase_returns WHERE purchase_id = :purchaseId ORDER BY created_at DESC")
    fun observeForPurchase(purchaseId: Long): Flow<List<PurchaseReturnEntity>>
}
