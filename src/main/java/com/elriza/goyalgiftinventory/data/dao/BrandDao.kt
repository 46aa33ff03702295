/*
 * Room queries for brands. Brands are hidden with an archive flag and this interface has no
 * delete, so the lists either sort archived rows last or filter them out.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.BrandEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BrandDao {
    /**
     * Booleans are stored as 0 or 1, so ASC puts active brands first; names then sort
     * case-insensitively.
     */
    @Query("SELECT * FROM brands ORDER BY is_archived ASC, name COLLATE NOCASE ASC")
    fun observeAll(): Flow<List<BrandEntity>>

    @Query("SELECT * FROM brands WHERE is_archived = 0 ORDER BY name COLLATE NOCASE ASC")
    fun observeActive(): Flow<List<BrandEntity>>

    /**
     * A conflicting row throws rather than being updated.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(brand: BrandEntity): Long

    /**
     * Writes every column from the passed entity, matched by primary key.
     */
    @Update
    suspend fun update(brand: BrandEntity)

    /**
     * Changes only the flag and timestamp, leaving other columns as stored rather than overwriting
     * them from a possibly stale entity.
     */
    @Query("UPDATE brands SET is_archived = :archived, updated_at_ms = :updatedAt WHERE id = :id")
    suspend fun setArchived(id: Long, archived: Boolean, updatedAt: Long)
}
