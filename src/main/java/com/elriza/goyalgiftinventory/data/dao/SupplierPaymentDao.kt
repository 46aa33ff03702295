/*
 * Room DAO for supplier payments: it inserts payments and observes them all, per supplier, or per
 * purchase.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.SupplierPaymentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SupplierPaymentDao {

    /**
     * ABORT throws on conflict; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(payment: SupplierPaymentEntity): Long

    /**
     * Newest payment first.
     */
    @Query("SELECT * FROM supplier_payments WHERE supplier_id = :supplierId ORDER BY paid_at DESC")
    fun observeForSupplier(supplierId: Long): Flow<List<SupplierPaymentEntity>>

    /**
     * Oldest payment first, unlike the other lists, giving a chronological history for one
     * purchase.
     */
    @Query("SELECT * FROM supplier_payments WHERE purchase_id = :purchaseId ORDER BY paid_at ASC")
    fun observeForPurchase(purchaseId: Long): Flow<List<SupplierPaymentEntity>>

    @Query("SELECT * FROM supplier_payments ORDER BY paid_at DESC")
    fun observeAll(): Flow<List<SupplierPaymentEntity>>
}
