/*
 * Keeps categories through the DAO, exposing either active or all categories as flows, and stamps
 * every write, including archive toggles, with the current time.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.CategoryDao
import com.elriza.goyalgiftinventory.data.entity.CategoryEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class CategoryRepository @Inject constructor(
    private val dao: CategoryDao
) {
    fun observeActive(): Flow<List<CategoryEntity>> = dao.observeActive()
    fun observeAll():    Flow<List<CategoryEntity>> = dao.observeAll()

    suspend fun save(name: String, existing: CategoryEntity? = null) {
        val now = System.currentTimeMillis()
        // A null existing inserts a new category whose createdAt and updatedAt are equal;
        // otherwise copy keeps every other field and changes only the name and updatedAt.
        if (existing == null) {
            dao.insert(
                CategoryEntity(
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
