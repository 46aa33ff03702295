/*
 * Room DAO for sale line items: it bulk-inserts a sale's lines and reads them in id order as a
 * Flow or once. It also fetches every line belonging to sales created within an inclusive date
 * range, via a join to sales.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SaleItemDao {

    /** Inserts the line items of a single sale. */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(items: List<SaleItemEntity>): List<Long>

    /**
     * Re-emits whenever sale_items changes.
     */
    @Query("SELECT * FROM sale_items WHERE sale_id = :saleId ORDER BY id ASC")
    fun observeForSale(saleId: Long): Flow<List<SaleItemEntity>>

    @Query("SELECT * FROM sale_items WHERE sale_id = :saleId ORDER BY id ASC")
    suspend fun getForSale(saleId: Long): List<SaleItemEntity>

    /** Line items for sales in [from, to]. */
    @Query(
        "SELECT si.* FROM sale_items si " +
            "INNER JOIN sales s ON s.id = si.sale_id " +
            "WHERE s.created_at BETWEEN :fromMillis AND :toMillis",
    )
    /**
     * Lines are selected by their parent sale's created_at. There is no ORDER BY, so row order is
     * unspecified.
     */
    suspend fun getForRange(fromMillis: Long, toMillis: Long): List<SaleItemEntity>
}
