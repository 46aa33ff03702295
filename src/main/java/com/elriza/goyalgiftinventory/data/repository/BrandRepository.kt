/*
 * Keeps brands through the DAO, exposing either active or all brands as flows, and stamps every
 * write, including archive toggles, with the current time.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.BrandDao
import com.elriza.goyalgiftinventory.data.entity.BrandEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class BrandRepository @Inject constructor(
    private val dao: BrandDao
) {
    fun observeActive(): Flow<List<BrandEntity>> = dao.observeActive()
    fun observeAll():    Flow<List<BrandEntity>> = dao.observeAll()

    suspend fun save(name: String, existing: BrandEntity? = null) {
        val now = System.currentTimeMillis()
        // A null existing inserts a new brand whose createdAt and updatedAt are equal; otherwise
        // copy keeps every other field and changes only the name and updatedAt.
        if (existing == null) {
            dao.insert(
                BrandEntity(
                    name = name,
                    createdAt = now, updatedAt = now
                )
            )
        } else {
            dao.update(existing.copy(name = name, updatedAt = now))
        }
    }

    suspend fun setArchived(id: Long, archived: Boolean) {
        dao.setArchived(id, archived, System.currentTimeMillis())
    }
}
