/*
 * Shows one purchase, its items and its supplier payments as state flows read from the repository
 * by the id held in saved navigation state, and runs payment and cancel actions against that
 * purchase. Each flow starts collecting when observed and stops five seconds after its last
 * collector leaves, beginning from null or an empty list. Both actions run in the view model scope
 * and put any thrown exception's message into actionError instead of rethrowing it, and nothing in
 * this class clears that error again.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierPaymentEntity
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PurchaseDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val purchaseRepository: PurchaseRepository,
) : ViewModel() {

    /**
     * Construction fails with IllegalStateException when the saved state has no purchaseId entry.
     */
    private val purchaseId: Long = checkNotNull(savedStateHandle["purchaseId"])

    val purchase: StateFlow<PurchaseEntity?> = purchaseRepository.observeById(purchaseId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val items: StateFlow<List<PurchaseItemEntity>> = purchaseRepository.observeItems(purchaseId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val payments: StateFlow<List<SupplierPaymentEntity>> = purchaseRepository
        .observePaymentsForPurchase(purchaseId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val actionError: MutableStateFlow<String?> = MutableStateFlow(null)

    fun recordPayment(amountMinor: Long, method: PaymentMethod, notes: String?) {
        viewModelScope.launch {
            // Reads the latest cached purchase; while it is still null, for example before the
            // first emission, the payment is skipped with no error set.
            val p = purchase.value ?: return@launch
            try {
                // A null notes value is passed on as an empty string.
                purchaseRepository.recordPayment(
                    supplierId = p.supplierId,
                    purchaseId = p.id,
                    amountMinor = amountMinor,
                    method = method,
                    notes = notes ?: "",
                )
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }

    fun cancelPurchase(reason: String) {
        viewModelScope.launch {
            try {
                purchaseRepository.cancelPurchase(purchaseId, reason)
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }
}
