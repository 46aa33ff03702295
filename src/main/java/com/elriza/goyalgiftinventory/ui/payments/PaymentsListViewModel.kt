/*
 * Exposes the repository's combined payment rows as a StateFlow for the payments list screen.
 */
package com.elriza.goyalgiftinventory.ui.payments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.repository.PaymentRepository
import com.elriza.goyalgiftinventory.data.repository.PaymentRow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Every customer and supplier payment, newest first. */
@HiltViewModel
class PaymentsListViewModel @Inject constructor(
    repository: PaymentRepository,
) : ViewModel() {
    /**
     * Starts as an empty list and keeps the upstream for 5 seconds after the last collector, so a
     * rotation reuses the running query.
     */
    val payments: StateFlow<List<PaymentRow>> = repository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
