/*
 * Records a return against one purchase whose id comes from saved state. The purchase and its
 * items stream from the purchase repository while subscribed. A per-item return quantity and a
 * refund method are kept in mutable flows, and submit sends the lines with a positive quantity to
 * the return repository, publishing either the new return id or an error message.
 */
package com.elriza.goyalgiftinventory.ui.returns

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity
import com.elriza.goyalgiftinventory.data.entity.RefundMethod
import com.elriza.goyalgiftinventory.data.repository.CreatePurchaseReturnRequest
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseReturnLineDraft
import com.elriza.goyalgiftinventory.data.repository.ReturnRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CreatePurchaseReturnViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val purchaseRepository: PurchaseRepository,
    private val returnRepository: ReturnRepository,
) : ViewModel() {

    /**
     * The id is read as Number and widened, so an Int or a Long both work. A missing id fails when
     * the ViewModel is constructed.
     */
    val purchaseId: Long = checkNotNull(savedStateHandle.get<Number>("purchaseId")).toLong()

    /**
     * Holds null until the repository emits; the upstream stays active five seconds after the last
     * subscriber leaves, so a short gap does not restart it.
     */
    val purchase: StateFlow<PurchaseEntity?> = purchaseRepository.observeById(purchaseId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val items: StateFlow<List<PurchaseItemEntity>> = purchaseRepository.observeItems(purchaseId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Keyed by purchase item id; an item appears only once a quantity has been set for it, so
     * untouched items never reach submit.
     */
    private val _lineStates = MutableStateFlow<Map<Long, PurchaseReturnLineState>>(emptyMap())
    val lineStates: StateFlow<Map<Long, PurchaseReturnLineState>> = _lineStates

    private val _refundMethod = MutableStateFlow(RefundMethod.ADJUST_BALANCE)
    val refundMethod: StateFlow<RefundMethod> = _refundMethod

    /**
     * Both are public mutable flows, so they can also be written from outside; submit sets one of
     * them but never resets either.
     */
    val errorMessage = MutableStateFlow<String?>(null)
    val savedReturnId = MutableStateFlow<Long?>(null)

    fun setReturnQty(item: PurchaseItemEntity, qty: Long) {
        // Reuses any existing state for the item, or builds a fresh one from it on first edit, and
        // replaces the whole map so the StateFlow emits a new value.
        val cur = _lineStates.value[item.id] ?: PurchaseReturnLineState(item)
        _lineStates.value = _lineStates.value + (item.id to cur.copy(returnQty = qty))
    }

    fun setRefundMethod(method: RefundMethod) { _refundMethod.value = method }

    fun submit(reason: String?, notes: String?) {
        viewModelScope.launch {
            // This is a snapshot read, so it is null unless a subscriber has started the flow and
            // the purchase has arrived.
            val p = purchase.value ?: run { errorMessage.value = "Purchase not loaded"; return@launch }
            // Zero and negative quantities count as no return; for example, quantities 3, 0 and 2
            // give two lines.
            val linesWithQty = _lineStates.value.values.filter { it.returnQty > 0L }
            if (linesWithQty.isEmpty()) {
                errorMessage.value = "Enter a return quantity for at least one item"
                return@launch
            }
            try {
                val returnId = returnRepository.createPurchaseReturn(
                    CreatePurchaseReturnRequest(
                        purchaseId = purchaseId,
                        supplierId = p.supplierId,
                        supplierName = p.supplierNameSnapshot,
                        lines = linesWithQty.map {
                            PurchaseReturnLineDraft(
                                purchaseItemId = it.item.id,
                                productId = it.item.productId,
                                productName = it.item.productNameSnapshot,
                                qtyBaseUnits = it.returnQty,
                                costMinor = it.item.costMinor,
                                allowsDecimal = it.item.allowsDecimalSnapshot,
                            )
                        },
                        refundMethod = _refundMethod.value,
                        reason = reason,
                        notes = notes,
                    )
                )
                savedReturnId.value = returnId
            } catch (e: Exception) {
                // Any exception becomes errorMessage, with a fallback text when it has no message;
                // savedReturnId is left unchanged.
                errorMessage.value = e.message ?: "Failed to record return"
            }
        }
    }
}
