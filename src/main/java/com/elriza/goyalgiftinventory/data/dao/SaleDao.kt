package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SaleDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(sale: SaleEntity): Long

    @Update
    suspend fun update(sale: SaleEntity)

    @Query("SELECT * FROM sales ORDER BY created_at DESC")
    fun observeAll(): Flow<List<SaleEntity>>

    @Query("SELECT * FROM sales WHERE id = :id")
    fun observeById(id: Long): Flow<SaleEntity?>

    @Query("SELECT * FROM sales WHERE id = :id")
    suspend fun getById(id: Long): SaleEntity?

    @Query(
        "SELECT * FROM sales WHERE customer_id = :customerId " +
            "ORDER BY created_at DESC",
    )
    fun observeForCustomer(customerId: Long): Flow<List<SaleEntity>>

    /**
     * Text search across customer name + bill no. Returns sales whose customer
     * name OR whose `bill_no` contains the query (case-insensitive
     * via LIKE). Caller passes the raw query; SQL handles wildcards.
     */
    @Query(
        "SELECT s.* FROM sales s " +
            "INNER JOIN customers c ON c.id = s.customer_id " +
            "WHERE c.name LIKE '%' || :query || '%' " +
            "OR s.bill_no LIKE '%' || :query || '%' " +
            "ORDER BY s.created_at DESC",
    )
    /**
     * The join runs before the OR, so a sale whose customer row is missing never matches, even by
     * bill_no. An empty query returns every such joined sale.
     */
    fun search(query: String): Flow<List<SaleEntity>>

    /**
     * BETWEEN includes both ends; a sale at exactly toMillis is included.
     */
    @Query("SELECT * FROM sales WHERE created_at BETWEEN :fromMillis AND :toMillis")
    suspend fun getInRange(fromMillis: Long, toMillis: Long): List<SaleEntity>

    /**
     * Unpaid sales whose due date has already passed. `due_date IS
     * NOT NULL` excludes sales with no credit term set.
     */
    @Query(
        "SELECT * FROM sales WHERE amount_paid_minor < total_minor AND due_date IS NOT NULL " +
            "AND due_date < :nowMillis ORDER BY due_date ASC",
    )
    /**
     * A due_date equal to nowMillis is not yet overdue. The earliest due date comes first.
     */
    suspend fun getOverduePayments(nowMillis: Long): List<SaleEntity>

    /** Per-day totals in the range — emits as a list of (date, sum). */
    @Query(
        "SELECT date(created_at / 1000, 'unixepoch') AS day, " +
            "COALESCE(SUM(total_minor), 0) AS total_minor " +
            "FROM sales " +
            "WHERE created_at BETWEEN :fromMillis AND :toMillis " +
            "GROUP BY date(created_at / 1000, 'unixepoch') " +
            "ORDER BY day ASC",
    )
    /**
     * Milliseconds are divided to seconds before date(). Without a 'localtime' modifier, days are
     * cut at UTC midnight. Days with no sales produce no row.
     */
    fun observeDailyTotals(fromMillis: Long, toMillis: Long): Flow<List<DailyTotalRow>>

    /** Per-month totals in the range. */
    @Query(
        "SELECT strftime('%Y-%m', created_at / 1000, 'unixepoch') AS month, " +
            "COALESCE(SUM(total_minor), 0) AS totalMinor " +
            "FROM sales " +
            "WHERE created_at BETWEEN :fromMillis AND :toMillis " +
            "GROUP BY month " +
            "ORDER BY month ASC",
    )
    /**
     * Months are cut in UTC like the daily query. 'yyyy-MM' strings sort chronologically as text,
     * and empty months are absent.
     */
    fun observeMonthlyTotals(fromMillis: Long, toMillis: Long): Flow<List<MonthlyTotalRow>>

    /**
     * Sum of total_minor across all sales in [fromMillis, toMillis].
     * NULL when there are no sales.
     */
    @Query(
        "SELECT SUM(total_minor) FROM sales " +
            "WHERE created_at BETWEEN :fromMillis AND :toMillis",
    )
    /**
     * This differs from PurchaseDao.observeTotalInRange, which COALESCEs to 0; callers here must
     * treat null as no sales.
     */
    fun observeTotalInRange(fromMillis: Long, toMillis: Long): Flow<Long?>

    /**
     * Per-customer aggregated rollups for a date range, ordered
     * by total spend descending. Gross profit can be negative,
     * so its SUM stays raw rather than COALESCE'd to 0.
     */
    @Query(
        "SELECT c.id AS customer_id, c.name AS customer_name_snapshot, " +
            "COUNT(s.id) AS sale_count, " +
            "COALESCE(SUM(s.total_minor), 0) AS total_minor " +
            "FROM sales s " +
            "INNER JOIN customers c ON c.id = s.customer_id " +
            "WHERE s.created_at BETWEEN :fromMillis AND :toMillis " +
            "GROUP BY c.id, c.name " +
            "ORDER BY total_minor DESC",
    )
    /**
     * Sales whose customer row is missing are left out of every row. Customers with no sales in
     * range yield no row, and the highest spend comes first.
     */
    fun observeByCustomer(fromMillis: Long, toMillis: Long): Flow<List<CustomerSalesRow>>
}
