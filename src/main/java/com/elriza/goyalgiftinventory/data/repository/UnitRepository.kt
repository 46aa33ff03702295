/*
 * Exposes the unit table as a Flow and stores user-defined units, which are always flagged as
 * custom and stamped with the current time.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.UnitDao
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class UnitRepository @Inject constructor(private val dao: UnitDao) {
    fun observeAll(): Flow<List<UnitEntity>> = dao.observeAll()

    /**
     * Name and shortCode are not checked here. The upsert decides, by the DAO's key, whether an
     * existing row is replaced.
     */
    suspend fun addCustomUnit(name: String, shortCode: String, allowsDecimal: Boolean) {
        dao.upsert(
            UnitEntity(
                name = name,
                shortCode = shortCode,
                allowsDecimal = allowsDecimal,
                isCustom = true,
                createdAt = System.currentTimeMillis()
            )
        )
    }
}
