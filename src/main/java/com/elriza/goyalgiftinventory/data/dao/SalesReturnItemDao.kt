/*
 * Room DAO for sales return lines: it bulk-inserts lines and lists one return's lines in id order.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.SalesReturnItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SalesReturnItemDao {

    /**
     * ABORT throws on conflict rather than replacing; ids come back in list order.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(items: List<SalesReturnItemEntity>): List<Long>

    /**
     * Re-emits after sales_return_items changes.
     */
    @Query("SELECT * FROM sales_return_items WHERE sales_return_id = :salesReturnId ORDER BY id ASC")
    fun observeForReturn(salesReturnId: Long): Flow<List<SalesReturnItemEntity>>

    /** Total quantity already returned against one sale line across all returns. */
    @Query("SELECT COALESCE(SUM(qty_units), 0) FROM sales_return_items WHERE sale_item_id = :saleItemId")
    suspend fun totalReturnedForSaleItem(saleItemId: Long): Long
}
