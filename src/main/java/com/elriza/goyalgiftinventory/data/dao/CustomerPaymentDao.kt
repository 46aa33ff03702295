/*
 * Records customer payments and observes them in one of three ways: all payments, one customer's,
 * or those tied to one sale.
 */
package com.elriza.goyalgiftinventory.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elriza.goyalgiftinventory.data.entity.CustomerPaymentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomerPaymentDao {
    /**
     * Throws on a primary key conflict; returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(payment: CustomerPaymentEntity): Long

    /**
     * Newest first, with id DESC breaking ties between payments at the same time.
     */
    @Query("SELECT * FROM customer_payments ORDER BY paid_at_ms DESC, id DESC")
    fun observeAll(): Flow<List<CustomerPaymentEntity>>

    @Query("SELECT * FROM customer_payments WHERE customer_id = :customerId ORDER BY paid_at_ms DESC, id DESC")
    fun observeForCustomer(customerId: Long): Flow<List<CustomerPaymentEntity>>

    /**
     * Unlike the other two lists, this one runs oldest first and has no id tiebreak.
     */
    @Query("SELECT * FROM customer_payments WHERE sale_id = :saleId ORDER BY paid_at_ms")
    fun observeForSale(saleId: Long): Flow<List<CustomerPaymentEntity>>
}
