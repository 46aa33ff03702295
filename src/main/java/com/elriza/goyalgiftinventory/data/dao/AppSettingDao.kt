/*
 * Reads and writes one settings row pinned to id 1. It can be observed or read once, seeded,
 * replaced, and its invoice counter bumped.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AppSettingDao {
    @Query("SELECT * FROM app_settings WHERE id = 1")
    fun observe(): Flow<AppSettingEntity?>

    /**
     * Returns null until a row with id 1 has been inserted.
     */
    @Query("SELECT * FROM app_settings WHERE id = 1")
    suspend fun getOnce(): AppSettingEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDefault(settings: AppSettingEntity)

    @Update
    suspend fun update(settings: AppSettingEntity)

    /**
     * Increments inside SQLite, so no read-modify-write can drop a count; does nothing if row 1 is
     * absent.
     */
    @Query("UPDATE app_settings SET invoiceSequence = invoiceSequence + 1 WHERE id = 1")
    suspend fun incrementInvoiceSequence()
}
