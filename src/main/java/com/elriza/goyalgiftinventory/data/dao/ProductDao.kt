package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDao {

    /**
     * ABORT makes any constraint conflict throw and undo this insert; an existing row is never
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(product: ProductEntity): Long

    @Update
    suspend fun update(product: ProductEntity)

    /**
     * NOCASE folds only ASCII letters; other characters sort by their raw bytes.
     */
    @Query("SELECT * FROM products ORDER BY name COLLATE NOCASE ASC")
    fun observeAll(): Flow<List<ProductEntity>>

    @Query("SELECT * FROM products WHERE is_active = 1 ORDER BY name COLLATE NOCASE ASC")
    fun observeActive(): Flow<List<ProductEntity>>

    /** Name-or-SKU substring search over active products. */
    @Query(
        "SELECT * FROM products " +
            "WHERE is_active = 1 AND (name LIKE '%' || :query || '%' OR sku LIKE '%' || :query || '%') " +
            "ORDER BY name COLLATE NOCASE ASC",
    )
    /**
     * An empty query matches every active product. The query's own % and _ act as wildcards
     * because no ESCAPE is given. LIKE ignores case only for ASCII letters.
     */
    fun search(query: String): Flow<List<ProductEntity>>

    @Query("SELECT * FROM products WHERE id = :id")
    fun observeById(id: Long): Flow<ProductEntity?>

    @Query("SELECT * FROM products WHERE id = :id")
    suspend fun getById(id: Long): ProductEntity?

    @Query("SELECT * FROM products")
    suspend fun getAllForValuation(): List<ProductEntity>

    /**
     * Inactive products never match. There is no ORDER BY, so if several active rows share a
     * barcode, which one is returned is unspecified.
     */
    @Query("SELECT * FROM products WHERE barcode = :barcode AND is_active = 1 LIMIT 1")
    suspend fun findByBarcode(barcode: String): ProductEntity?

    /**
     * Updates the purchase-tracking fields: `purchasePriceMinor` (COGS) and
     * `lastPurchasePriceMinor` + `lastPurchaseDate` (the "last bought at" reference), and the
     * supplier it was last bought from, which reorder suggestions group by.
     */
    @Query(
        "UPDATE products SET purchase_price_minor = :purchasePriceMinor, " +
            "last_purchase_price_minor = :lastPurchasePriceMinor, " +
            "last_purchase_date = :lastPurchaseDate, supplier_id = :supplierId, updated_at = :updatedAt " +
            "WHERE id = :id",
    )
    /**
     * The two prices are set independently, so COGS and the last-bought price can differ. An
     * unknown id matches no row and changes nothing.
     */
    suspend fun updatePurchaseTracking(
        id: Long,
        purchasePriceMinor: Long,
        lastPurchasePriceMinor: Long,
        lastPurchaseDate: Long,
        supplierId: Long,
        updatedAt: Long,
    )

    // ── Stock counters ───────────────────────────────────────────────────

    /** Overwrites the three stock counters for a product. */
    @Query(
        "UPDATE products SET sellable_quantity_units = :sellableAfter, " +
            "reserved_quantity_units = :reservedAfter, " +
            "damaged_quantity_units = :damagedAfter, " +
            "updated_at = :updatedAt WHERE id = :id",
    )
    /**
     * These are absolute values, not deltas. Counters read earlier are overwritten wholesale, so
     * the read, the computation and this write belong in one transaction.
     */
    suspend fun updateStockCounters(
        id: Long,
        sellableAfter: Long,
        reservedAfter: Long,
        damagedAfter: Long,
        updatedAt: Long,
    )

    /** Soft-deactivates (or reactivates) a product without losing history. */
    @Query("UPDATE products SET is_active = :active, updated_at = :updatedAt WHERE id = :id")
    suspend fun setActive(id: Long, active: Boolean, updatedAt: Long)

    // ── Dashboard aggregates ─────────────────────────────────────────────

    /** Total current stock value: SUM(sellable × selling_price) across all products. */
    @Query("SELECT COALESCE(SUM(sellable_quantity_units * selling_price_minor), 0) FROM products")
    fun observeStockValueMinor(): Flow<Long>

    /**
     * Value of non-sellable stock: `reserved × purchase_price` plus
     * `damaged × selling_price`. Not subtracted from `observeStockValueMinor`.
     */
    @Query(
        "SELECT COALESCE(SUM(" +
            "reserved_quantity_units * purchase_price_minor + " +
            "damaged_quantity_units * selling_price_minor" +
            "), 0) FROM products",
    )
    /**
     * For example, 2 reserved at purchase price 100 plus 1 damaged at selling price 150 gives 350.
     */
    fun observeDamagedValueMinor(): Flow<Long>

    /**
     * This counts every product, inactive ones included, unlike the low-stock queries.
     */
    @Query("SELECT COALESCE(SUM(reserved_quantity_units), 0) FROM products")
    fun observeTotalReservedQty(): Flow<Long>

    /** Sum of `sellable_quantity_units` across the whole catalog. */
    @Query("SELECT COALESCE(SUM(sellable_quantity_units), 0) FROM products")
    fun observeTotalSellableQty(): Flow<Long>

    /** Value of stock currently reserved: SUM(reserved × purchase_price), COGS-based. */
    @Query("SELECT COALESCE(SUM(reserved_quantity_units * purchase_price_minor), 0) FROM products")
    fun observeReservedValueMinor(): Flow<Long>

    /** Count of active products where sellable_quantity_units <= min_stock_level. */
    @Query("SELECT COUNT(*) FROM products WHERE is_active = 1 AND sellable_quantity_units <= min_stock_level")
    fun observeLowStockCount(): Flow<Int>

    /** Count of active products at or below their reorder level. */
    @Query("SELECT COUNT(*) FROM products WHERE is_active = 1 AND sellable_quantity_units <= min_stock_level")
    suspend fun getLowStockCount(): Int

    /**
     * The largest shortfall comes first: reorder level 10 with 2 sellable (gap 8) sorts before
     * level 5 with 4 (gap 1). A product exactly at its level counts as low with gap 0, and ties
     * fall back to name.
     */
    @Query(
        "SELECT * FROM products WHERE is_active = 1 AND sellable_quantity_units <= min_stock_level " +
            "ORDER BY (min_stock_level - sellable_quantity_units) DESC, name COLLATE NOCASE ASC",
    )
    fun observeLowStock(): Flow<List<ProductEntity>>
}
