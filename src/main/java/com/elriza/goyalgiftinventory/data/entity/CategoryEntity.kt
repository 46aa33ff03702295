package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Named category for inventory items; archived rows are kept with [isArchived] set.
 */
@Entity(
    tableName = "categories",
    indices = [Index("name", unique = true)]
)
/**
 * The unique name index also covers archived rows, so their names cannot be reused.
 */
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    @ColumnInfo(name = "is_archived") val isArchived: Boolean = false,
    val createdAt: Long,
    @ColumnInfo(name = "updated_at_ms") val updatedAt: Long
)
