package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.SalesOrderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SalesOrderDao {

    /** Plain ABORT insert (not OR REPLACE) — never deletes-and-reinserts an existing row. */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(order: SalesOrderEntity): Long

    /**
     * Matching is by primary key; an order with no stored row updates nothing.
     */
    @Update
    suspend fun update(order: SalesOrderEntity)

    /** Only open orders (every status before delivered, received or cancelled), never delivered or cancelled history. */
    @Query(
        "SELECT * FROM sales_orders WHERE status IN ('DRAFT','CONFIRMED','RESERVED','PACKING','READY','PARTIALLY_DELIVERED') " +
            "ORDER BY order_date DESC",
    )
    fun observeOpen(): Flow<List<SalesOrderEntity>>

    @Query("SELECT * FROM sales_orders WHERE id = :id")
    fun observeById(id: Long): Flow<SalesOrderEntity?>

    /**
     * This returns orders in any status, including DELIVERED and CANCELLED ones hidden from the
     * lists.
     */
    @Query("SELECT * FROM sales_orders WHERE id = :id")
    suspend fun getById(id: Long): SalesOrderEntity?

    @Query(
        "SELECT * FROM sales_orders WHERE customer_id = :customerId " +
            "AND status IN ('DRAFT','CONFIRMED','RESERVED','PACKING','READY','PARTIALLY_DELIVERED') " +
            "ORDER BY order_date DESC",
    )
    /**
     * It uses the same open-status filter as observeOpen, with the newest order_date first.
     */
    fun observeForCustomer(customerId: Long): Flow<List<SalesOrderEntity>>

    /**
     * Count of orders that are still open. Matches `observeOpen()`'s filter
     * (keyed off order status, not `payment_status`).
     */
    @Query("SELECT COUNT(*) FROM sales_orders WHERE status IN ('DRAFT','CONFIRMED','RESERVED','PACKING','READY','PARTIALLY_DELIVERED')")
    fun observePendingCount(): Flow<Int>

    /**
     * This is the one-shot form of observePendingCount, with the same filter.
     */
    @Query("SELECT COUNT(*) FROM sales_orders WHERE status IN ('DRAFT','CONFIRMED','RESERVED','PACKING','READY','PARTIALLY_DELIVERED')")
    suspend fun getPendingCount(): Int
}
