package com.elriza.goyalgiftinventory.ui.sales

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.entity.SaleStatus
import com.elriza.goyalgiftinventory.data.entity.CustomerPaymentEntity
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SaleDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val saleRepository: SaleRepository,
    private val customerRepository: CustomerRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    // The saleId is read from the SavedStateHandle; it must be present.
    private val saleId: Long = checkNotNull(savedStateHandle.get<Number>("saleId")).toLong()

    /**
     * Starts as null until the repository emits; upstream stays active 5 s after the last
     * subscriber leaves, so a quick resubscribe does not restart it.
     */
    val sale: StateFlow<SaleEntity?> = saleRepository.observeById(saleId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Items and payments start empty, so an empty list can also mean not yet loaded.
     */
    val items: StateFlow<List<SaleItemEntity>> = saleRepository.observeItems(saleId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<SaleItemEntity>())

    val payments: StateFlow<List<CustomerPaymentEntity>> = saleRepository.observePaymentsForSale(saleId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Last error from a fire-and-forget action. */
    val actionError = MutableStateFlow<String?>(null)

    /** Emits true once a cancel completes. */
    val cancelled = MutableStateFlow(false)

    /** Path of the generated PDF, if any. */
    val generatedPdfPath = MutableStateFlow<String?>(null)

    /** Record a payment against this sale. */
    fun recordPayment(amountMinor: Long, method: PaymentMethod, notes: String?) {
        viewModelScope.launch {
            // This reads the cached value; if nothing has collected sale yet, it is still null and
            // the payment is dropped without error.
            val s = sale.value ?: return@launch
            try {
                saleRepository.recordPayment(
                    customerId = s.customerId,
                    saleId = s.id,
                    amountMinor = amountMinor,
                    method = method,
                    notes = notes
                )
            } catch (e: Exception) {
                // Failures go to actionError instead of being rethrown; the message may be null.
                actionError.value = e.message
            }
        }
    }

    /** Cancel the sale with the given reason. */
    fun cancelSale(reason: String) {
        viewModelScope.launch {
            try {
                saleRepository.cancelSale(saleId, reason)
                // Set only after cancelSale returns without throwing.
                cancelled.value = true
            } catch (e: Exception) {
                actionError.value = e.message
            }
        }
    }

    /** The customer's outstanding BEFORE this bill was posted (balance now minus this bill's own
     *  unpaid remainder). */
    suspend fun previousBalanceForCurrentSale(): Long {
        // Returns 0 while the sale is unloaded, which looks the same as a zero balance.
        val s = sale.value ?: return 0L
        val balanceNow = customerRepository.getBalance(s.customerId)
        // Example: balance 5000, bill total 3000 with 1000 paid gives 5000 - 2000 = 3000 before
        // this bill. A cancelled bill's remainder was already credited back, so it takes nothing.
        val thisBillOutstanding = if (s.status == SaleStatus.CANCELLED) 0L else s.grandTotalMinor - s.paidMinor
        return balanceNow - thisBillOutstanding
    }

    /** The customer's current outstanding balance. */
    suspend fun outstandingBalance(): Long {
        val s = sale.value ?: return 0L
        return customerRepository.getBalance(s.customerId)
    }

    /** Current app settings. */
    suspend fun currentSettings(): AppSettingEntity = settingsRepository.getOnce()
}
