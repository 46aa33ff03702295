/*
 * Room DAO for purchase order lines: it inserts lines in bulk, updates them by primary key singly
 * or in a batch, and reads one order's lines in id order.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseOrderItemDao {

    /**
     * ABORT throws on a conflicting row rather than replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(items: List<PurchaseOrderItemEntity>): List<Long>

    @Update
    suspend fun update(item: PurchaseOrderItemEntity)

    /**
     * Each item is matched by primary key, and items with no stored row are skipped.
     */
    @Update
    suspend fun updateAll(items: List<PurchaseOrderItemEntity>)

    @Query("SELECT * FROM purchase_order_items WHERE order_id = :orderId ORDER BY id ASC")
    fun observeForOrder(orderId: Long): Flow<List<PurchaseOrderItemEntity>>

    @Query("SELECT * FROM purchase_order_items WHERE order_id = :orderId ORDER BY id ASC")
    suspend fun getForOrder(orderId: Long): List<PurchaseOrderItemEntity>
}
