/*
 * Room DAO for sales order lines: it inserts lines in bulk, updates them by primary key singly or
 * together, and reads one order's lines in id order.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.SalesOrderItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SalesOrderItemDao {

    /** Plain ABORT insert — never REPLACE. */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(items: List<SalesOrderItemEntity>): List<Long>

    /**
     * Matches by primary key; an unstored item changes nothing.
     */
    @Update
    suspend fun update(item: SalesOrderItemEntity)

    @Update
    suspend fun updateAll(items: List<SalesOrderItemEntity>)

    /**
     * Filters on the salesOrderId column exactly as named; id order keeps insertion order.
     */
    @Query("SELECT * FROM sales_order_items WHERE salesOrderId = :orderId ORDER BY id ASC")
    fun observeForOrder(orderId: Long): Flow<List<SalesOrderItemEntity>>

    @Query("SELECT * FROM sales_order_items WHERE salesOrderId = :orderId ORDER BY id ASC")
    suspend fun getForOrder(orderId: Long): List<SalesOrderItemEntity>
}
