package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.CustomerPaymentDao
import com.elriza.goyalgiftinventory.data.dao.SupplierPaymentDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Nothing is emitted until all four sources have emitted at least once, because combine waits for
 * a first value from each.
 */
@Singleton
class PaymentRepository @Inject constructor(
    private val customerPaymentDao: CustomerPaymentDao,
    private val supplierPaymentDao: SupplierPaymentDao,
    private val customerRepository: CustomerRepository,
    private val supplierRepository: SupplierRepository
) {
    /**
     * Live, joined view of all payments, newest first. Re-derived on every emission of any
     * underlying source; the rows are sorted by `paymentDate` descending after the join.
     */
    fun observeAll(): Flow<List<PaymentRow>> = combine(
        customerPaymentDao.observeAll(),
        supplierPaymentDao.observeAll(),
        customerRepository.observeAll(),
        supplierRepository.observeAll()
    ) { customerPayments, supplierPayments, customers, suppliers ->
        val customerNames = customers.associate { it.id to it.name }
        // Inactive parties are mapped too, so their past payments keep the party's name.
        val supplierNames = suppliers.associate { it.id to it.name }
        // Sized for both lists so the appends never have to grow it.
        val rows = ArrayList<PaymentRow>(customerPayments.size + supplierPayments.size)

        customerPayments.forEach { p ->
            rows += PaymentRow(
                id = p.id,
                direction = PaymentDirection.CUSTOMER_RECEIVED,
                partyId = p.customerId,
                // A customer missing from the list falls back to a placeholder name rather than
                // dropping the row.
                partyName = customerNames[p.customerId] ?: "Customer #${p.customerId}",
                amountMinor = p.amountMinor,
                method = p.paymentMethod,
                paymentDate = p.paymentDate,
                notes = p.notes
            )
        }
        // For example, a supplier with id 7 that is not stored shows as "Supplier #7".
        supplierPayments.forEach { p ->
            rows += PaymentRow(
                id = p.id,
                direction = PaymentDirection.SUPPLIER_PAID,
                partyId = p.supplierId,
                partyName = supplierNames[p.supplierId] ?: "Supplier #${p.supplierId}",
                amountMinor = p.amountMinor,
                method = p.paymentMethod,
                paymentDate = p.paymentDate,
                notes = p.notes
            )
        }
        // The sort is stable, so rows with equal dates keep customer rows before supplier rows.
        rows.sortedByDescending { it.paymentDate }
    }
}
