package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseOrderDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(order: PurchaseOrderEntity): Long

    @Update
    suspend fun update(order: PurchaseOrderEntity)

    @Query(
        "SELECT * FROM purchase_orders WHERE status IN ('DRAFT','ORDERED','PARTIALLY_RECEIVED') " +
            "ORDER BY order_date DESC",
    )
    /**
     * Only open orders (DRAFT, ORDERED, PARTIALLY_RECEIVED) appear; every other status is excluded. The newest order_date
     * comes first.
     */
    fun observeOpen(): Flow<List<PurchaseOrderEntity>>

    @Query("SELECT * FROM purchase_orders WHERE id = :id")
    fun observeById(id: Long): Flow<PurchaseOrderEntity?>

    /**
     * This finds an order in any status, unlike the list queries.
     */
    @Query("SELECT * FROM purchase_orders WHERE id = :id")
    suspend fun getById(id: Long): PurchaseOrderEntity?

    @Query(
        "SELECT * FROM purchase_orders WHERE supplier_id = :supplierId " +
            "AND status IN ('DRAFT','ORDERED','PARTIALLY_RECEIVED') " +
            "ORDER BY order_date DESC",
    )
    fun observeForSupplier(supplierId: Long): Flow<List<PurchaseOrderEntity>>

    @Query("SELECT COUNT(*) FROM purchase_orders WHERE status IN ('DRAFT','ORDERED','PARTIALLY_RECEIVED')")
    fun observePendingCount(): Flow<Int>

    /** Every order in any status; the next order number follows it. */
    @Query("SELECT COUNT(*) FROM purchase_orders")
    suspend fun countAll(): Int

    /**
     * It uses the same open-status filter as observeOpen, so the count equals that list's size.
     */
    @Query("SELECT COUNT(*) FROM purchase_orders WHERE status IN ('DRAFT','ORDERED','PARTIALLY_RECEIVED')")
    suspend fun getPendingCount(): Int
}
