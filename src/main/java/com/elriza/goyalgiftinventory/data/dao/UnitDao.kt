package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UnitDao {
    /**
     * allowsDecimal is stored as 0/1, so DESC puts measurable (decimal) units first, then sorts by name.
     */
    @Query("SELECT * FROM units ORDER BY allowsDecimal DESC, name")
    fun observeAll(): Flow<List<UnitEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(unit: UnitEntity): Long

    /**
     * Rows that hit a key conflict are skipped, leaving existing rows untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(units: List<UnitEntity>)
}
