/*
 * Room entity for the "brands" table, holding one row per brand name with an archive flag and
 * creation and update timestamps.
 */
package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on name allows at most one brand row per name.
 */
@Entity(
    tableName = "brands",
    indices = [Index("name", unique = true)]
)
/**
 * The default id of 0 lets Room assign the key on insert.
 */
data class BrandEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    @ColumnInfo(name = "is_archived") val isArchived: Boolean = false,
    val createdAt: Long,
    @ColumnInfo(name = "updated_at_ms") val updatedAt: Long
)
