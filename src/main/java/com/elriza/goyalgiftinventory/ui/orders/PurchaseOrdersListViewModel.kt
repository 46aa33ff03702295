/*
 * Lists the open purchase orders reported by the repository's observeOpen flow. They are held in a
 * StateFlow that starts as an empty list and keeps collecting for 5 seconds after its last
 * subscriber leaves, so a brief gap in collection does not restart the upstream.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderEntity
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PurchaseOrdersListViewModel @Inject constructor(
    purchaseOrderRepository: PurchaseOrderRepository,
) : ViewModel() {

    val orders: StateFlow<List<PurchaseOrderEntity>> = purchaseOrderRepository.observeOpen()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
