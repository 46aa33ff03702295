/*
 * Room DAO for purchase return lines: it bulk-inserts lines, lists one return's lines in id order,
 * and sums the quantity already returned against a purchase line.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.PurchaseReturnItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseReturnItemDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(items: List<PurchaseReturnItemEntity>): List<Long>

    @Query("SELECT * FROM purchase_return_items WHERE purchase_return_id = :purchaseReturnId ORDER BY id ASC")
    fun observeForReturn(purchaseReturnId: Long): Flow<List<PurchaseReturnItemEntity>>

    /**
     * COALESCE gives 0 before any return exists. Two returns of 3 and 2 units against one purchase
     * item give 5.
     */
    @Query("SELECT COALESCE(SUM(qty_units), 0) FROM purchase_return_items WHERE purchase_item_id = :purchaseItemId")
    suspend fun totalReturnedForPurchaseItem(purchaseItemId: Long): Long
}
