/*
 * Streams all sales from the repository and filters them by a search query held in a state flow,
 * recomputing the list whenever either changes. The result starts empty, is shared while
 * collected, and is kept for five seconds after the last collector leaves.
 */
package com.elriza.goyalgiftinventory.ui.sales

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.repository.SaleRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SalesListViewModel @Inject constructor(
    saleRepository: SaleRepository
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val allSales: Flow<List<SaleEntity>> = saleRepository.observeAll()

    /** Invoice-number / customer-name substring filter. */
    val sales: StateFlow<List<SaleEntity>> =
        combine(allSales, _query) { list, q ->
            if (q.isBlank()) list
            else list.filter {
                // A sale matches if its invoice number or customer name contains the query,
                // ignoring case; a blank or whitespace-only query returns the full list.
                it.invoiceNumber.contains(q, ignoreCase = true) ||
                    it.customerNameSnapshot.contains(q, ignoreCase = true)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun setQuery(q: String) { _query.value = q }
}
