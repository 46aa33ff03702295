/*
 * Room DAO for purchase line items: it bulk-inserts a purchase's lines and reads one purchase's
 * lines in id order. It also totals quantity and spend per product over a date range by joining
 * each line to its parent purchase's created_at.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseItemDao {

    /**
     * Returned ids follow the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(items: List<PurchaseItemEntity>): List<Long>

    /**
     * Re-emits after purchase_items changes; id order keeps lines in insertion order.
     */
    @Query("SELECT * FROM purchase_items WHERE purchase_id = :purchaseId ORDER BY id ASC")
    fun observeForPurchase(purchaseId: Long): Flow<List<PurchaseItemEntity>>

    @Query("SELECT * FROM purchase_items WHERE purchase_id = :purchaseId ORDER BY id ASC")
    suspend fun getForPurchase(purchaseId: Long): List<PurchaseItemEntity>

    /** Per-product purchase aggregates — highest spend first. */
    @Query(
        "SELECT pi.product_id_snapshot AS productId, " +
            "      pi.product_name_snapshot AS productNameSnapshot, " +
            "      SUM(pi.qty_units) AS totalQty, " +
            "      SUM(pi.line_total_minor) AS totalMinor " +
            "FROM purchase_items pi " +
            "INNER JOIN purchases p ON p.id = pi.purchase_id " +
            "WHERE p.created_at BETWEEN :fromMillis AND :toMillis " +
            "GROUP BY pi.product_id_snapshot, pi.product_name_snapshot " +
            "ORDER BY totalMinor DESC",
    )
    /**
     * Groups by both snapshot id and snapshot name, so product 7 bought once as "Mug" and later as
     * "Mug XL" yields two rows.
     */
    fun observeByProduct(fromMillis: Long, toMillis: Long): Flow<List<ProductPurchaseRow>>
}
