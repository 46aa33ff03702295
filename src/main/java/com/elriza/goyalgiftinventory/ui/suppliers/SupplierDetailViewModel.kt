/*
 * Exposes one supplier, its ledger entries and a running balance as state flows, keyed by the
 * supplier id read from saved navigation state. The supplier and ledger flows share repository
 * observations. Balance combines them, so it recomputes whenever either one emits. setActive
 * writes through the repository, and the screen sees the change only when the observed supplier
 * emits again.
 */
package com.elriza.goyalgiftinventory.ui.suppliers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierLedgerEntryEntity
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SupplierDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: SupplierRepository
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException if the argument is missing; reading it as Number
     * lets an Int or a Long argument both work.
     */
    private val supplierId: Long = checkNotNull(savedStateHandle.get<Number>("supplierId")).toLong()

    /**
     * WhileSubscribed(5_000) keeps the upstream alive for 5 seconds after the last collector
     * leaves; the value is null until the first emission.
     */
    val supplier: StateFlow<SupplierEntity?> =
        repository.observeById(supplierId)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val ledger: StateFlow<List<SupplierLedgerEntryEntity>> =
        repository.observeLedger(supplierId)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Running balance: opening (signed) + sum of ledger deltas. */
    val balance: StateFlow<Long> = combine(supplier, ledger) { s, l ->
        val opening = when (s) {
            // Until the supplier loads, or if it is absent, the opening balance counts as zero, so
            // the balance is just the ledger sum.
            null -> 0L
            else -> if (s.openingBalanceIsPayable) s.openingBalanceMinor else -s.openingBalanceMinor
        }
        // Credits raise the balance and debits lower it: an opening of 1000 payable, plus a credit
        // of 500 and a debit of 200, gives 1300.
        opening + l.sumOf { it.creditMinor - it.debitMinor }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0L)

    fun setActive(active: Boolean) {
        viewModelScope.launch { repository.setActive(supplierId, active) }
    }
}
