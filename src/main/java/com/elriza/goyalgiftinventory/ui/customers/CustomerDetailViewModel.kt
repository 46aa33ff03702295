package com.elriza.goyalgiftinventory.ui.customers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CustomerDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CustomerRepository,
) : ViewModel() {

    /**
     * Accepts the id as an Int or a Long; a missing id throws as soon as the view model is built.
     */
    private val customerId: Long =
        checkNotNull(savedStateHandle.get<Number>("customerId")).toLong()

    val customer: StateFlow<CustomerEntity?> =
        repository.observeById(customerId).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val ledger: StateFlow<List<CustomerLedgerEntryEntity>> =
        repository.observeLedger(customerId).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Current balance (debit-positive). */
    val balance: StateFlow<Long> = combine(customer, ledger) { c, entries ->
        val opening = c?.let { if (it.openingBalanceIsDebit) it.openingBalanceMinor else -it.openingBalanceMinor } ?: 0L
        // Each entry adds debit minus credit. For example, an opening credit of 500 counts as
        // -500, and entries of debit 800 and credit 100 give -500 + 700 = 200. Before the customer
        // loads, the opening counts as 0.
        opening + entries.sumOf { it.debitMinor - it.creditMinor }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0L)

    /** Holds the message of the last failed action. */
    val actionError = MutableStateFlow<String?>(null)

    fun setActive(active: Boolean) {
        viewModelScope.launch {
            try {
                repository.setActive(customerId, active)
            } catch (e: Exception) {
                // Failures land here instead of escaping the launch; an exception without a
                // message leaves the value null.
                actionError.value = e.message
            }
        }
    }
}
