/*
 * Records audit entries through the DAO and exposes its flows for reading them back, either every
 * entry or only those matching one entity type and id. Each entry is stamped with the clock time
 * at which it is written.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.AuditLogDao
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.AuditLogEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Thin audit-log writer.
 *
 * NOTE: No formatting/translation here — the caller passes the final
 * [summary] text.
 */
@Singleton
class AuditLogger @Inject constructor(
    private val dao: AuditLogDao
) {
    suspend fun log(
        entityType: AuditEntityType,
        entityId: Long,
        action: AuditAction,
        summary: String,
        detail: String? = null
    ) {
        // createdAt comes from the clock at insert, so it marks when log ran rather than any time
        // the caller supplies; detail stays null when omitted.
        dao.insert(
            AuditLogEntity(
                entityType   = entityType,
                entityId     = entityId,
                action       = action,
                summary      = summary,
                detail       = detail,
                createdAt    = System.currentTimeMillis()
            )
        )
    }

    fun observeAll(): Flow<List<AuditLogEntity>> = dao.observeAll()

    fun observeForEntity(
        entityType: AuditEntityType,
        entityId: Long
    ): Flow<List<AuditLogEntity>> = dao.observeForEntity(entityType, entityId)
}
