/*
 * Holds the add-payment form, one MutableStateFlow per field, and saves it through the sale or
 * purchase repository depending on the chosen direction. Active customers and suppliers feed the
 * party picker. After a party is chosen, partyId drives openSales and openPurchases, which list
 * only completed bills that are still underpaid. Changing the direction or the party clears the
 * fields that depend on it, so a bill id never outlives its party. save checks party and amount
 * first, then records the payment in a coroutine and reports the result through error and saved.
 */
package com.elriza.goyalgiftinventory.ui.payments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseStatus
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.entity.SaleStatus
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import com.elriza.goyalgiftinventory.data.repository.PaymentDirection
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import com.elriza.goyalgiftinventory.util.Formatters
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Records a payment received from a customer or paid to a supplier, optionally against one of the
 * party's open bills (a sale or purchase with something still due).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AddPaymentViewModel @Inject constructor(
    private val saleRepository: SaleRepository,
    private val purchaseRepository: PurchaseRepository,
    customerRepository: CustomerRepository,
    supplierRepository: SupplierRepository,
) : ViewModel() {

    /**
     * Starts on money received from a customer; the supplier side is reached only through
     * setDirection.
     */
    val direction = MutableStateFlow(PaymentDirection.CUSTOMER_RECEIVED)
    /**
     * Null means no party has been chosen yet, and save refuses to run in that case.
     */
    val partyId = MutableStateFlow<Long?>(null)
    /**
     * Null records a general payment not tied to any bill.
     */
    val billId = MutableStateFlow<Long?>(null)
    /**
     * Raw text as typed, parsed into minor units only when save runs.
     */
    val amount = MutableStateFlow("")
    val method = MutableStateFlow(PaymentMethod.CASH)
    val notes = MutableStateFlow("")
    val error = MutableStateFlow<String?>(null)
    /**
     * Set to true once after a successful save, and the screen closes when it sees that.
     */
    val saved = MutableStateFlow(false)

    /**
     * Starts as an empty list. The upstream stays active for 5 seconds after the last collector
     * leaves, so a quick configuration change does not restart the query.
     */
    val customers: StateFlow<List<CustomerEntity>> = customerRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val suppliers: StateFlow<List<SupplierEntity>> = supplierRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * flatMapLatest cancels the previous party's query as soon as partyId changes. A sale counts
     * as open only if it is COMPLETED and paid is below the grand total, so a 500 bill with 500
     * paid is left out.
     */
    val openSales: StateFlow<List<SaleEntity>> = partyId.flatMapLatest { id ->
        if (id == null) flowOf(emptyList())
        else saleRepository.observeForCustomer(id).map { list ->
            list.filter { it.status == SaleStatus.COMPLETED && it.paidMinor < it.grandTotalMinor }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Follows partyId just as openSales does, whatever the direction. The screen reads only the
     * list that matches the current direction.
     */
    val openPurchases: StateFlow<List<PurchaseEntity>> = partyId.flatMapLatest { id ->
        if (id == null) flowOf(emptyList())
        else purchaseRepository.observeForSupplier(id).map { list ->
            list.filter { it.status == PurchaseStatus.COMPLETED && it.paidMinor < it.grandTotalMinor }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Party and bill ids belong to the other side's list, so switching direction clears both.
     */
    fun setDirection(d: PaymentDirection) {
        direction.value = d
        partyId.value = null
        billId.value = null
    }

    /**
     * A bill picked for the previous party cannot belong to this one, so the bill is reset to a
     * general payment.
     */
    fun selectParty(id: Long) {
        partyId.value = id
        billId.value = null
    }

    /**
     * Checks the party before the amount, so only the first problem is reported. Any parsed amount
     * at or below zero is refused before anything is written.
     */
    fun save() {
        val party = partyId.value ?: run { error.value = "Select a party"; return }
        val amountMinor = Formatters.minorFromRupeeString(amount.value)
        if (amountMinor <= 0) { error.value = "Enter an amount above zero"; return }
        // The write runs in viewModelScope. Failures are caught here and become the error message
        // instead of crashing.
        viewModelScope.launch {
            try {
                if (direction.value == PaymentDirection.CUSTOMER_RECEIVED) {
                    // Blank notes are sent as null on the customer path.
                    saleRepository.recordPayment(party, billId.value, amountMinor, method.value, notes.value.ifBlank { null })
                } else {
                    purchaseRepository.recordPayment(party, billId.value, amountMinor, method.value, notes.value)
                }
                // The old error is cleared before saved flips, so the form does not show a stale
                // error while it closes.
                error.value = null
                saved.value = true
            } catch (e: Exception) {
                // Falls back to a fixed message when the exception has none.
                error.value = e.message ?: "Failed to record payment"
            }
        }
    }
}
