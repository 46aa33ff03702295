/*
 * Collects a sales return against one sale: the sale and its items stream in from the
 * repositories, the screen edits per-item quantities and conditions plus a refund method, and
 * submit turns the edited lines into one request for the return repository. Per-item edits live in
 * a map keyed by sale item id, so only items the user has touched appear there. The outcome comes
 * back through two mutable flows, one holding an error text and one holding the new return's id.
 */
package com.elriza.goyalgiftinventory.ui.returns

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.RefundMethod
import com.elriza.goyalgiftinventory.data.entity.ReturnCondition
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity
import com.elriza.goyalgiftinventory.data.repository.CreateSalesReturnRequest
import com.elriza.goyalgiftinventory.data.repository.ReturnRepository
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import com.elriza.goyalgiftinventory.data.repository.SalesReturnLineDraft
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CreateSalesReturnViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val saleRepository: SaleRepository,
    private val returnRepository: ReturnRepository,
) : ViewModel() {

    /**
     * The screen must put saleId into the saved state before this view model is built; without it,
     * construction throws IllegalStateException.
     */
    val saleId: Long = savedStateHandle["saleId"] ?: error("Required value was null.")

    /**
     * Starts as null and keeps collecting for five seconds after the last subscriber leaves, so a
     * brief configuration change does not restart the query.
     */
    val sale = saleRepository.observeById(saleId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val items = saleRepository.observeItems(saleId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _lineStates = MutableStateFlow<Map<Long, SalesReturnLineState>>(emptyMap())
    val lineStates: StateFlow<Map<Long, SalesReturnLineState>> = _lineStates

    private val _refundMethod = MutableStateFlow(RefundMethod.ADJUST_BALANCE)
    val refundMethod: StateFlow<RefundMethod> = _refundMethod

    val errorMessage = MutableStateFlow<String?>(null)
    val savedReturnId = MutableStateFlow<Long?>(null)

    fun setReturnQty(item: SaleItemEntity, qty: Long) {
        // The first edit of an item builds its state from defaults, and the map is replaced rather
        // than mutated so the StateFlow emits. Any qty is stored here; setting 0 later effectively
        // drops the item, because submit skips lines that are not positive.
        val current = _lineStates.value[item.id] ?: SalesReturnLineState(item = item)
        _lineStates.value = _lineStates.value + (item.id to current.copy(returnQty = qty))
    }

    fun setCondition(item: SaleItemEntity, condition: ReturnCondition) {
        // Setting a condition alone creates a line with quantity 0, which submit ignores until a
        // quantity is entered.
        val current = _lineStates.value[item.id] ?: SalesReturnLineState(item = item)
        _lineStates.value = _lineStates.value + (item.id to current.copy(condition = condition))
    }

    fun setRefundMethod(method: RefundMethod) { _refundMethod.value = method }

    /**
     * Results are not returned; they land in errorMessage or savedReturnId once the coroutine
     * finishes.
     */
    fun submit(reason: String?, notes: String?) {
        viewModelScope.launch {
            // The sale must already have been emitted, because its customer fields fill the
            // request.
            val s = sale.value ?: run { errorMessage.value = "Sale not loaded"; return@launch }
            // Only lines with a positive quantity become part of the return
            val activeLines = _lineStates.value.values.filter { it.returnQty > 0 }
            if (activeLines.isEmpty()) {
                errorMessage.value = "Enter a return quantity for at least one item"
                return@launch
            }
            try {
                val id = returnRepository.createSalesReturn(
                    CreateSalesReturnRequest(
                        saleId = saleId,
                        customerId = s.customerId,
                        customerName = s.customerNameSnapshot,
                        lines = activeLines.map {
                            // Each draft takes the rate and decimal flag from the original sale
                            // item, so the return carries the sale line's price rather than a
                            // current one.
                            SalesReturnLineDraft(
                                saleItemId = it.item.id,
                                productId = it.item.productId,
                                productName = it.item.productNameSnapshot,
                                qtyBaseUnits = it.returnQty,
                                rateMinor = it.item.rateMinor,
                                allowsDecimal = it.item.allowsDecimalSnapshot,
                                condition = it.condition,
                            )
                        },
                        refundMethod = _refundMethod.value,
                        reason = reason,
                        notes = notes,
                    )
                )
                savedReturnId.value = id
            } catch (e: Exception) {
                // Any exception from the repository becomes the error text, using its own message
                // when it has one.
                errorMessage.value = e.message ?: "Failed to record return"
            }
        }
    }
}
