/*
 * Drives the detail screen for one sales order: it reads the order id from saved navigation state,
 * exposes the order and its lines as StateFlows fed by SalesOrderRepository, and forwards status
 * changes, cancellation and deliveries to that repository. Each action runs in its own coroutine
 * on viewModelScope. Any exception is caught and its message is written to actionError. A
 * successful delivery publishes the returned sale id through createdSaleId.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.SalesOrderEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderItemEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderStatus
import com.elriza.goyalgiftinventory.data.repository.DeliverLine
import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SalesOrderDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val salesOrderRepository: SalesOrderRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * checkNotNull throws if the "orderId" argument is absent, so creation fails instead of
     * querying a made-up id. Reading it as Number accepts either an Int or a Long argument.
     */
    private val orderId: Long = checkNotNull(savedStateHandle.get<Number>("orderId")).toLong()

    /**
     * WhileSubscribed(5_000) keeps the upstream query running for five seconds after the last
     * collector leaves, so a quick resubscribe such as a rotation reuses it. The value is null
     * until the first emission.
     */
    val order: StateFlow<SalesOrderEntity?> = salesOrderRepository.observeById(orderId).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null
    )

    val items: StateFlow<List<SalesOrderItemEntity>> = salesOrderRepository.observeItems(orderId).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = emptyList()
    )

    val actionError = MutableStateFlow<String?>(null)

    /**
     * Becomes non-null only after deliver returns a sale id.
     */
    val createdSaleId = MutableStateFlow<Long?>(null)

    fun confirmAndReserve() {
        viewModelScope.launch {
            try {
                val settings = settingsRepository.getOnce()
                // If no settings row is returned, the value counts as false, so negative stock is
                // not allowed.
                val allowNeg = settings?.allowNegativeStock == true
                salesOrderRepository.confirmAndReserve(orderId, allowNeg)
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }

    fun markPacking() {
        viewModelScope.launch {
            try {
                salesOrderRepository.setStatus(orderId, SalesOrderStatus.PACKING)
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }

    fun markReady() {
        viewModelScope.launch {
            try {
                salesOrderRepository.setStatus(orderId, SalesOrderStatus.READY)
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }

    fun cancelOrder(reason: String) {
        viewModelScope.launch {
            try {
                salesOrderRepository.cancelOrder(orderId, reason)
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }

    /** Deliver all remaining undelivered qty */
    fun deliverAll(createInvoice: Boolean) {
        viewModelScope.launch {
            try {
                // Example: a line of 10 with 4 delivered yields a DeliverLine of 6, and fully
                // delivered lines give 0 and are dropped. The code reads the current items.value,
                // which stays an empty list until items has emitted.
                val remaining = items.value.map { item ->
                    DeliverLine(item.id, item.qtyBaseUnits - item.deliveredQtyBaseUnits)
                }.filter { it.qtyBaseUnits > 0 }
                val saleId = salesOrderRepository.deliver(orderId, remaining, createInvoice)
                createdSaleId.value = saleId
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }

    /** Deliver the given lines with their quantities */
    fun deliverPartial(deliverLines: List<DeliverLine>, createInvoice: Boolean) {
        viewModelScope.launch {
            try {
                // Lines are passed through as given, with no zero-quantity filtering here.
                val saleId = salesOrderRepository.deliver(orderId, deliverLines, createInvoice)
                createdSaleId.value = saleId
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }
}
