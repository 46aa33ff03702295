/*
 * Room access for damage records. It offers lookups by id, newest-first lists for all records, one
 * product or one status, and overall totals. Grouped summaries by damage type, product and
 * supplier fill the matching row classes. Every value figure multiplies each record's quantity by
 * that record's own value_snapshot_minor, and COALESCE turns empty sums into 0.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.DamageRecordEntity
import com.elriza.goyalgiftinventory.data.entity.DamageStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface DamageRecordDao {
    /**
     * Newest incident first by happened_at_ms.
     */
    @Query("SELECT * FROM damage_records ORDER BY happened_at_ms DESC")
    fun observeAll(): Flow<List<DamageRecordEntity>>

    @Query("SELECT * FROM damage_records WHERE id = :id")
    fun observeById(id: Long): Flow<DamageRecordEntity?>

    /**
     * Returns null when no record has this id.
     */
    @Query("SELECT * FROM damage_records WHERE id = :id")
    suspend fun getById(id: Long): DamageRecordEntity?

    @Query("SELECT * FROM damage_records WHERE product_id = :productId ORDER BY happened_at_ms DESC")
    fun observeForProduct(productId: Long): Flow<List<DamageRecordEntity>>

    /** Total value of damaged goods at their snapshot value per unit. */
    @Query("SELECT COALESCE(SUM(quantity * value_snapshot_minor), 0) FROM damage_records")
    fun observeTotalDamagedValueMinor(): Flow<Long>

    /**
     * Total units across all records, or 0 when the table is empty.
     */
    @Query("SELECT COALESCE(SUM(quantity), 0) FROM damage_records")
    fun observeTotalDamagedQty(): Flow<Long>

    /**
     * Only records whose status equals the given DamageStatus, newest first.
     */
    @Query("SELECT * FROM damage_records WHERE status = :status ORDER BY happened_at_ms DESC")
    fun observeByStatus(status: DamageStatus): Flow<List<DamageRecordEntity>>

    /**
     * Example: one type with records of quantity 2 at 150 and quantity 1 at 400 gives record_count
     * 2, total_qty 3 and total_value_minor 700; the costliest type is listed first.
     */
    @Query(
        """
        SELECT damage_type, COUNT(*) AS record_count,
               COALESCE(SUM(quantity), 0) AS total_qty,
               COALESCE(SUM(quantity * value_snapshot_minor), 0) AS total_value_minor
        FROM damage_records
        GROUP BY damage_type
        ORDER BY total_value_minor DESC
        """,
    )
    fun observeByReason(): Flow<List<DamageByReasonRow>>

    /**
     * product_name_snapshot is not aggregated, so SQLite takes it from one row of the group; if a
     * product's snapshots differ, which name appears is not fixed.
     */
    @Query(
        """
        SELECT product_id, product_name_snapshot,
               COALESCE(SUM(quantity), 0) AS total_qty,
               COALESCE(SUM(quantity * value_snapshot_minor), 0) AS total_value_minor
        FROM damage_records
        GROUP BY product_id
        ORDER BY total_value_minor DESC
        """,
    )
    fun observeByProduct(): Flow<List<DamageByProductRow>>

    /**
     * Records with a null supplier_id are dropped before grouping, so their quantities and values
     * appear in no supplier row.
     */
    @Query(
        """
        SELECT supplier_id, COUNT(*) AS record_count,
               COALESCE(SUM(quantity), 0) AS total_qty,
               COALESCE(SUM(quantity * value_snapshot_minor), 0) AS total_value_minor
        FROM damage_records
        WHERE supplier_id IS NOT NULL
        GROUP BY supplier_id
        ORDER BY total_value_minor DESC
        """,
    )
    fun observeBySupplier(): Flow<List<DamageBySupplierRow>>

    /**
     * A primary key conflict throws; the return value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: DamageRecordEntity): Long

    /**
     * Replaces all columns of the record whose id matches.
     */
    @Update
    suspend fun update(entity: DamageRecordEntity)
}
