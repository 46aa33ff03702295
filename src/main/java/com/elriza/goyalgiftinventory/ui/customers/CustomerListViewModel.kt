/*
 * Serves the customer list with balances, filtered by a search text that the screen sets through
 * setQuery.
 */
package com.elriza.goyalgiftinventory.ui.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class CustomerListViewModel @Inject constructor(
    private val repository: CustomerRepository,
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    /**
     * Recomputes whenever the repository list or the query changes. A blank query keeps every row;
     * otherwise a customer stays when its name or mobile contains the query, ignoring case, so
     * "98" matches mobile 9876543210 whatever the name. A null mobile matches only by name.
     */
    val customers: StateFlow<List<CustomerWithBalance>> =
        combine(repository.observeWithBalance(), _query) { list, q ->
            val filtered = if (q.isBlank()) list else list.filter { (c, _) ->
                c.name.contains(q, ignoreCase = true) || (c.mobile?.contains(q, ignoreCase = true) == true)
            }
            filtered.map { (c, bal) -> CustomerWithBalance(c, bal) }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun setQuery(q: String) { _query.value = q }
}
