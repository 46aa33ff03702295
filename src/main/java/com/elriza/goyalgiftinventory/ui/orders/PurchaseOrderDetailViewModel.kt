/*
 * Shows one purchase order, chosen by the saved-state argument "orderId", together with its items
 * as state flows, and sends order actions to the repository. Each action runs in its own coroutine
 * in viewModelScope. Any exception is caught, and its message is stored in actionError, which
 * nothing here clears. receiveAll builds its lines from the current items value, so it sees items
 * only after that flow has been collected.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderItemEntity
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository
import com.elriza.goyalgiftinventory.data.repository.ReceiveLine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PurchaseOrderDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val purchaseOrderRepository: PurchaseOrderRepository,
) : ViewModel() {

    /**
     * checkNotNull throws if the argument is absent. Reading it as Number accepts either an Int or
     * a Long.
     */
    private val orderId: Long = checkNotNull(savedStateHandle.get<Number>("orderId")).toLong()

    /**
     * Holds null until the repository first emits. Both flows stop their upstream 5 seconds after
     * the last collector leaves.
     */
    val order: StateFlow<PurchaseOrderEntity?> = purchaseOrderRepository.observeById(orderId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val items: StateFlow<List<PurchaseOrderItemEntity>> = purchaseOrderRepository.observeItems(orderId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val actionError = MutableStateFlow<String?>(null)

    fun markOrdered() {
        viewModelScope.launch {
            try { purchaseOrderRepository.markOrdered(orderId) }
            catch (e: Exception) { actionError.value = e.message }
        }
    }

    fun cancelOrder(reason: String) {
        viewModelScope.launch {
            try { purchaseOrderRepository.cancelOrder(orderId, reason) }
            catch (e: Exception) { actionError.value = e.message }
        }
    }

    fun receiveAll() {
        viewModelScope.launch {
            try {
                // Each line is the outstanding quantity of an item: ordered 10 and received 4
                // gives a line of 6. Fully received items give 0 and are dropped, so an empty list
                // is sent if nothing remains.
                val lines = items.value.map {
                    ReceiveLine(
                        purchaseOrderItemId = it.id,
                        qtyBaseUnits = it.qtyBaseUnits - it.receivedQtyBaseUnits,
                        costMinor = it.costMinor,
                    )
                }.filter { it.qtyBaseUnits > 0 }
                purchaseOrderRepository.receive(orderId, lines)
            } catch (e: Exception) { actionError.value = e.message }
        }
    }

    fun receivePartial(receiveLines: List<ReceiveLine>) {
        viewModelScope.launch {
            try { purchaseOrderRepository.receive(orderId, receiveLines) }
            catch (e: Exception) { actionError.value = e.message }
        }
    }
}
