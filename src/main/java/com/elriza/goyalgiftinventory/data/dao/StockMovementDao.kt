/*
 * Room DAO that inserts stock movements and observes one product's movements, latest movement_date
 * first.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.StockMovementEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StockMovementDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(movement: StockMovementEntity): Long

    /**
     * Newest movement first.
     */
    @Query("SELECT * FROM stock_movements WHERE product_id = :productId ORDER BY movement_date DESC")
    fun observeForProduct(productId: Long): Flow<List<StockMovementEntity>>
}
