/*
 * Produces the active suppliers filtered by a search query, each paired with its signed opening
 * balance. setQuery pushes into the query flow, and combine reruns the filter whenever the query
 * or the repository's active list changes.
 */
package com.elriza.goyalgiftinventory.ui.suppliers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SupplierListViewModel @Inject constructor(
    private val repository: SupplierRepository
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    val suppliers: StateFlow<List<SupplierWithBalance>> =
        combine(repository.observeActive(), _query) { list, q ->
            list.filter {
                // A blank query keeps every supplier. Otherwise a supplier stays if its name or
                // mobile contains the query, ignoring case. A null mobile never matches.
                q.isBlank() ||
                    it.name.contains(q, ignoreCase = true) ||
                    (it.mobile?.contains(q, ignoreCase = true) == true)
            }.map { SupplierWithBalance(it, openingSigned(it)) }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Opening balance, positive when payable and negative otherwise. */
    private fun openingSigned(s: SupplierEntity): Long =
        if (s.openingBalanceIsPayable) s.openingBalanceMinor else -s.openingBalanceMinor

    fun setQuery(q: String) {
        _query.value = q
    }
}
