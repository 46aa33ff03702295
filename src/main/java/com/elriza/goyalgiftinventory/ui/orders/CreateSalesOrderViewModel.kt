/*
 * Keeps a sales-order cart in memory and turns it into a saved order. Repository flows for
 * customers, products, units and settings are shared as StateFlows while the screen collects them,
 * and the cart lines and selected customer are state owned here. billingResult re-runs
 * BillingEngine whenever the lines or settings change, so totals track every cart edit.
 * submitOrder takes a snapshot of the cart, resolves the customer, sends a request to
 * SalesOrderRepository and reports the outcome through errorMessage or savedOrderId.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.data.repository.CreateSalesOrderRequest
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.SalesOrderLineDraft
import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import com.elriza.goyalgiftinventory.data.repository.UnitRepository
import com.elriza.goyalgiftinventory.util.BillingEngine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// ──────────────────────────────────────────────────────────────────────────────
//  Create Sales Order ViewModel
// ──────────────────────────────────────────────────────────────────────────────

@HiltViewModel
class CreateSalesOrderViewModel @Inject constructor(
    private val salesOrderRepository: SalesOrderRepository,
    private val customerRepository: CustomerRepository,
    productRepository: ProductRepository,
    private val settingsRepository: SettingsRepository,
    unitRepository: UnitRepository
) : ViewModel() {

    /**
     * Holds an empty list until the first emission, and the upstream is stopped 5 seconds after
     * the last collector leaves; submitOrder uses it only as a first lookup.
     */
    val customers = customerRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val products = productRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val units = unitRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Holds null until settings first emit, and billingResult reads null as tax disabled.
     */
    private val settings = settingsRepository.settings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Starts at the cash customer, so submitOrder can proceed without an explicit selection if a
     * customer with that id exists.
     */
    private val _selectedCustomerId = MutableStateFlow(CustomerEntity.CASH_CUSTOMER_ID)
    val selectedCustomerId: StateFlow<Long> = _selectedCustomerId

    private val _lines = MutableStateFlow<List<SalesOrderCartLine>>(emptyList())
    val lines: StateFlow<List<SalesOrderCartLine>> = _lines

    /**
     * Re-runs on every change to the cart or settings: tax percent comes from each line's product
     * and the decimal rule from its unit. The initial value is the result for an empty cart, so
     * the UI always has totals to show.
     */
    val billingResult = combine(_lines, settings) { lines, s ->
        val billingLines = lines.map { line ->
            BillingEngine.LineInput(
                qtyBaseUnits = line.qtyBaseUnits,
                rateMinor = line.rateMinor,
                discountMinor = line.discountMinor,
                taxPercent = line.product.taxPercent,
                allowsDecimal = line.unit.allowsDecimal
            )
        }
        BillingEngine.compute(
            BillingEngine.BillingInput(
                lines = billingLines,
                taxEnabled = s?.taxEnabled == true
            )
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BillingEngine.compute(BillingEngine.BillingInput(emptyList())))

    /**
     * The UI observes errorMessage and savedOrderId; nothing in this class clears either one once
     * it is set.
     */
    val errorMessage = MutableStateFlow<String?>(null)
    val savedOrderId = MutableStateFlow<Long?>(null)

    fun selectCustomer(id: Long) { _selectedCustomerId.value = id }

    fun addOrUpdateLine(product: ProductEntity, unit: UnitEntity, qtyBaseUnits: Long, rateMinor: Long) {
        // Lines are keyed by product id. Adding a product that is already in the cart replaces its
        // line in place: for example, the cart [A, B] plus A with qty 3 becomes [A(qty 3), B], not
        // three lines.
        val existing = _lines.value.indexOfFirst { it.product.id == product.id }
        val newLine = SalesOrderCartLine(product, unit, qtyBaseUnits, rateMinor)
        // A new list is assigned rather than the current one being mutated, so the StateFlow sees
        // a changed value and emits.
        _lines.value = if (existing >= 0) {
            _lines.value.toMutableList().also { it[existing] = newLine }
        } else {
            _lines.value + newLine
        }
    }

    fun removeLine(productId: Long) {
        // Drops every line with this product id; an id not in the cart leaves the list unchanged.
        _lines.value = _lines.value.filterNot { it.product.id == productId }
    }

    fun submitOrder() {
        viewModelScope.launch {
            // The cart is read once, so edits made while the save is suspended do not change this
            // order.
            val currentLines = _lines.value
            if (currentLines.isEmpty()) { errorMessage.value = "Add at least one item"; return@launch }
            
            // Get customer
            val customer = customers.value.firstOrNull { it.id == _selectedCustomerId.value }
                ?: customerRepository.observeById(_selectedCustomerId.value).first()
                ?: run { errorMessage.value = "Select a customer"; return@launch }

            // Settings are read fresh here instead of from the shared flow, which may still be
            // null if nothing has collected it.
            val s = settingsRepository.getOnce()

            // Any exception from createOrder becomes errorMessage, using a fixed text when the
            // exception has no message.
            try {
                val result = salesOrderRepository.createOrder(
                    CreateSalesOrderRequest(
                        customerId = customer.id,
                        customerName = customer.name,
                        customerMobile = customer.mobile,
                        lines = currentLines.map { l ->
                            SalesOrderLineDraft(
                                productId = l.product.id,
                                productName = l.product.name,
                                sku = l.product.sku,
                                unitShortCode = l.unit.shortCode,
                                allowsDecimal = l.unit.allowsDecimal,
                                qtyBaseUnits = l.qtyBaseUnits,
                                rateMinor = l.rateMinor,
                                taxPercent = l.product.taxPercent,
                                purchaseCostMinor = l.product.purchasePriceMinor
                            )
                        },
                        taxEnabled = s?.taxEnabled == true
                    )
                )
                // Stores the value returned by createOrder for the UI to act on.
                savedOrderId.value = result
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "Failed to save order"
            }
        }
    }
}
