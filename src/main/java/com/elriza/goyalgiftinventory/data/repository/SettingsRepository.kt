/*
 * Serves app settings from AppSettingDao both as a live Flow and as a one-shot read, substituting
 * a default AppSettingEntity whenever the DAO yields null.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class SettingsRepository @Inject constructor(
    private val dao: AppSettingDao
) {
    // Falls back to default settings while no row is stored.
    val settings: Flow<AppSettingEntity> = dao.observe().map { it ?: AppSettingEntity() }

    /**
     * Uses the same default fallback as settings, so callers never handle null here.
     */
    suspend fun getOnce(): AppSettingEntity = dao.getOnce() ?: AppSettingEntity()

    suspend fun update(settings: AppSettingEntity) {
        // Passes the entity to the DAO unchanged.
        dao.update(settings)
    }
}
