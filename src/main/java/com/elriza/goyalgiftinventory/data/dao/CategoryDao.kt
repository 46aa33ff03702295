/*
 * Room queries for categories. A category is archived rather than removed, and the two observers
 * either sort archived categories after active ones or leave them out.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.CategoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    /**
     * 0 sorts before 1, so unarchived categories come first, each group ordered by name without
     * regard to case.
     */
    @Query("SELECT * FROM categories ORDER BY is_archived ASC, name COLLATE NOCASE ASC")
    fun observeAll(): Flow<List<CategoryEntity>>

    @Query("SELECT * FROM categories WHERE is_archived = 0 ORDER BY name COLLATE NOCASE ASC")
    fun observeActive(): Flow<List<CategoryEntity>>

    /**
     * A conflicting row throws rather than being updated.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(category: CategoryEntity): Long

    /**
     * Replaces all columns of the row whose primary key matches.
     */
    @Update
    suspend fun update(category: CategoryEntity)

    /**
     * Updates just the archive flag and updated_at_ms, so the rest of the row keeps its stored
     * values.
     */
    @Query("UPDATE categories SET is_archived = :archived, updated_at_ms = :updatedAt WHERE id = :id")
    suspend fun setArchived(id: Long, archived: Boolean, updatedAt: Long)
}
