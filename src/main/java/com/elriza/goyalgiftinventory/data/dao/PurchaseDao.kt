/*
 * Room DAO for the purchases table: it inserts and updates purchase rows, observes them as Flows
 * that re-emit after writes to the queried tables, and computes totals over created_at ranges.
 * Range filters use BETWEEN on epoch milliseconds, so both ends are inclusive. Search and
 * per-supplier totals join to suppliers.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseDao {

    /**
     * ABORT makes a conflicting insert throw instead of replacing the row; the result is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(purchase: PurchaseEntity): Long

    /**
     * Matches by primary key, so an entity with an unstored id changes nothing.
     */
    @Update
    suspend fun update(purchase: PurchaseEntity)

    /**
     * Newest purchase first.
     */
    @Query("SELECT * FROM purchases ORDER BY created_at DESC")
    fun observeAll(): Flow<List<PurchaseEntity>>

    /**
     * Emits null when no row has the id.
     */
    @Query("SELECT * FROM purchases WHERE id = :id")
    fun observeById(id: Long): Flow<PurchaseEntity?>

    @Query("SELECT * FROM purchases WHERE id = :id")
    suspend fun getById(id: Long): PurchaseEntity?

    @Query(
        "SELECT * FROM purchases WHERE supplier_id = :supplierId " +
            "ORDER BY created_at DESC",
    )
    /**
     * Newest first; paid and unpaid purchases alike.
     */
    fun observeForSupplier(supplierId: Long): Flow<List<PurchaseEntity>>

    /** Text search across supplier name + invoice no. */
    @Query(
        "SELECT p.* FROM purchases p " +
            "INNER JOIN suppliers s ON s.id = p.supplier_id " +
            "WHERE s.name LIKE '%' || :query || '%' " +
            "OR p.invoice_no LIKE '%' || :query || '%' " +
            "ORDER BY p.created_at DESC",
    )
    /**
     * The INNER JOIN drops purchases with no matching supplier row. With wildcards on both sides
     * an empty query matches every joined purchase, and SQLite LIKE ignores ASCII case.
     */
    fun search(query: String): Flow<List<PurchaseEntity>>

    /**
     * One-shot read with inclusive bounds and no ORDER BY, so row order is unspecified.
     */
    @Query("SELECT * FROM purchases WHERE created_at BETWEEN :fromMillis AND :toMillis")
    suspend fun getInRange(fromMillis: Long, toMillis: Long): List<PurchaseEntity>

    /**
     * Unpaid purchases whose due date has already passed.
     * `due_date IS NOT NULL` excludes purchases with no credit term set.
     */
    @Query(
        "SELECT * FROM purchases WHERE amount_paid_minor < total_minor AND due_date IS NOT NULL " +
            "AND due_date < :nowMillis ORDER BY due_date ASC",
    )
    /**
     * Partly paid purchases count because amount_paid_minor is still below total_minor. The
     * comparison is strict, so a purchase due exactly at nowMillis is not yet overdue. The oldest
     * due date comes first.
     */
    suspend fun getOverduePayments(nowMillis: Long): List<PurchaseEntity>

    /** Purchases in [from, to] grouped by supplier. */
    @Query(
        "SELECT s.id AS supplierId, s.name AS supplierNameSnapshot, " +
            "COUNT(p.id) AS purchaseCount, " +
            "COALESCE(SUM(p.total_minor), 0) AS totalMinor, " +
            "COALESCE(SUM(p.amount_paid_minor), 0) AS amountPaidMinor " +
            "FROM purchases p " +
            "INNER JOIN suppliers s ON s.id = p.supplier_id " +
            "WHERE p.created_at BETWEEN :fromMillis AND :toMillis " +
            "GROUP BY s.id, s.name " +
            "ORDER BY totalMinor DESC",
    )
    /**
     * Aliases must match SupplierPurchaseRow property names. Two purchases of 500 and 300 with 200
     * paid give count 2, total 800, paid 200. Suppliers without purchases in range produce no row.
     */
    fun observeBySupplier(fromMillis: Long, toMillis: Long): Flow<List<SupplierPurchaseRow>>

    /** Sum of purchase totals across the date range. */
    @Query(
        "SELECT COALESCE(SUM(total_minor), 0) FROM purchases " +
            "WHERE created_at BETWEEN :fromMillis AND :toMillis",
    )
    /**
     * COALESCE makes an empty range emit 0 instead of null.
     */
    fun observeTotalInRange(fromMillis: Long, toMillis: Long): Flow<Long>
}
