package com.elriza.goyalgiftinventory.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Audit trail entry recording an action taken on a business entity.
 */
@Entity(
    tableName = "audit_log",
    indices = [Index("entityType"), Index("entityId"), Index("createdAt")]
)
/**
 * Rows point at entities only through entityType and entityId, with no foreign key, so they can
 * outlive deleted rows.
 */
data class AuditLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val entityType: AuditEntityType,
    val entityId: Long,
    val action: AuditAction,
    val summary: String,
    /** Optional extra detail text. Nullable. */
    val detail: String? = null,
    val createdAt: Long
)
