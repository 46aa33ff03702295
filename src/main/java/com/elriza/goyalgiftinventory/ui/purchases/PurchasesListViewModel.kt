/*
 * Provides the purchase list filtered by search text: the repository's full list and the current
 * query are combined, so a change to either one recomputes the filtered list. Callers change the
 * text through setQuery and read both the query and the filtered purchases as state flows.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PurchasesListViewModel @Inject constructor(
    purchaseRepository: PurchaseRepository,
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val allPurchases: Flow<List<PurchaseEntity>> = purchaseRepository.observeAll()

    // Matches the query against invoice number or supplier name, case-insensitively.
    val purchases: StateFlow<List<PurchaseEntity>> = combine(allPurchases, _query) { list, q ->
        if (q.isBlank()) list
        else list.filter {
            // A purchase with a null invoice number can match only by supplier name, and a blank
            // query returns the whole list unfiltered.
            it.supplierInvoiceNumber?.contains(q, ignoreCase = true) == true ||
                it.supplierNameSnapshot.contains(q, ignoreCase = true)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun setQuery(q: String) { _query.value = q }
}
