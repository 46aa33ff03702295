/*
 * Stores audit entries, with insert returning the new row id. It can observe all of them, or those
 * for one entity type and id, always newest first by at_ms.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.AuditLogEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AuditLogDao {
    /**
     * ABORT makes a duplicate primary key throw instead of replacing the earlier entry.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: AuditLogEntity): Long

    @Query("SELECT * FROM audit_logs ORDER BY at_ms DESC")
    fun observeAll(): Flow<List<AuditLogEntity>>

    @Query("SELECT * FROM audit_logs WHERE entity_type = :entityType AND entity_id = :entityId ORDER BY at_ms DESC")
    fun observeForEntity(entityType: AuditEntityType, entityId: Long): Flow<List<AuditLogEntity>>
}
