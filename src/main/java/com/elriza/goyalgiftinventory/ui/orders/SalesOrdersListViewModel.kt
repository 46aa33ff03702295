/*
 * Exposes the repository's open sales orders as a StateFlow for the list screen. It starts with an
 * empty list and keeps the query alive for five seconds after the last subscriber leaves.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.SalesOrderEntity
import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SalesOrdersListViewModel @Inject constructor(
    salesOrderRepository: SalesOrderRepository
) : ViewModel() {

    /**
     * Because of the empty initial value, the screen shows no orders until the first emission
     * arrives.
     */
    val orders: StateFlow<List<SalesOrderEntity>> = salesOrderRepository.observeOpen()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )
}
