package com.elriza.goyalgiftinventory.data.entity

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Audit trail entry recording an action taken on a business entity.
 */
@Entity(
    tableName = "audit_logs",
    indices = [Index("entity_type"), Index("entity_id"), Index("at_ms")]
)
/**
 * Rows point at entities only through entityType and entityId, with no foreign key, so they can
 * outlive deleted rows.
 */
data class AuditLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "entity_type") val entityType: AuditEntityType,
    @ColumnInfo(name = "entity_id") val entityId: Long,
    val action: AuditAction,
    val summary: String,
    /** Optional extra detail text. Nullable. */
    val detail: String? = null,
    @ColumnInfo(name = "at_ms") val createdAt: Long
)
