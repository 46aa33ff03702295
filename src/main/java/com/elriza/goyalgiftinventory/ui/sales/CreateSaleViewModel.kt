/*
 * Holds a sale being drafted, meaning the cart lines, selected customer, invoice discount, paid
 * amount and payment method, each in its own MutableStateFlow that the UI changes through the
 * setter methods. billingResult combines the lines, discount, settings and paid flows and reruns
 * BillingEngine.compute on every change, so totals stay in step with the cart. submitSale takes a
 * snapshot of this state, resolves the customer and settings, and hands a CreateSaleRequest to
 * SaleRepository. The outcome is published as either savedSaleId or errorMessage.
 */
package com.elriza.goyalgiftinventory.ui.sales

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.data.repository.CreateSaleRequest
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.SaleLineDraft
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import com.elriza.goyalgiftinventory.data.repository.UnitRepository
import com.elriza.goyalgiftinventory.util.BillingEngine
import com.elriza.goyalgiftinventory.util.BillingEngine.BillingInput
import com.elriza.goyalgiftinventory.util.BillingEngine.BillingResult
import com.elriza.goyalgiftinventory.util.BillingEngine.LineInput
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * productRepository and unitRepository are plain constructor parameters, used only to build the
 * products and units flows below.
 */
@HiltViewModel
class CreateSaleViewModel @Inject constructor(
    private val saleRepository: SaleRepository,
    private val customerRepository: CustomerRepository,
    productRepository: ProductRepository,
    private val settingsRepository: SettingsRepository,
    unitRepository: UnitRepository,
) : ViewModel() {

    /**
     * These shared flows upstream only while something collects them, and keep it alive for 5
     * seconds after the last collector leaves. Before the first emission they hold an empty list
     * or null, which is why submitSale does not rely on customers.value alone.
     */
    val customers = customerRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val products = productRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val units = unitRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    /**
     * Stays null until the repository emits. billingResult treats null as tax disabled.
     */
    val settings = settingsRepository.settings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Starts at the cash customer until selectCustomer is called. submitSale rejects the id only if
     * no customer with it can be found.
     */
    private val _selectedCustomerId = MutableStateFlow(CustomerEntity.CASH_CUSTOMER_ID)
    val selectedCustomerId: StateFlow<Long> = _selectedCustomerId

    private val _lines = MutableStateFlow<List<SaleCartLine>>(emptyList())
    val lines: StateFlow<List<SaleCartLine>> = _lines

    private val _invoiceDiscountMinor = MutableStateFlow(0L)
    val invoiceDiscountMinor: StateFlow<Long> = _invoiceDiscountMinor

    private val _paidMinor = MutableStateFlow(0L)
    val paidMinor: StateFlow<Long> = _paidMinor

    private val _paymentMethod = MutableStateFlow(PaymentMethod.CASH)
    val paymentMethod: StateFlow<PaymentMethod> = _paymentMethod

    /**
     * Any emission from one of the four sources recomputes the whole bill. Paid is not fed into
     * the engine; it is copied onto the result afterwards. Until the flow is collected, the value
     * is the bill for an empty cart.
     */
    val billingResult: StateFlow<BillingResult> = combine(
        lines,
        invoiceDiscountMinor,
        settings,
        paidMinor,
    ) { ls, discount, s, paid ->
        val inputs = ls.map {
            // The sixth, positional argument is the product's purchase price. The line's stored
            // rate is passed as it is, not through effectiveRateMinor.
            LineInput(
                qtyBaseUnits = it.qtyBaseUnits,
                rateMinor = it.rateMinor,
                discountMinor = it.discountMinor,
                taxPercent = it.product.taxPercent,
                allowsDecimal = it.unit.allowsDecimal,
                it.product.purchasePriceMinor,
            )
        }
        BillingEngine.compute(
            BillingInput(
                lines = inputs,
                invoiceDiscountMinor = discount,
                taxEnabled = s?.taxEnabled == true,
            )
        ).copy(paidMinor = paid)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BillingEngine.compute(BillingInput(emptyList())))

    /**
     * Both are set only by submitSale. Nothing in this class resets them, so the UI reads them and
     * clears them itself.
     */
    val errorMessage = MutableStateFlow<String?>(null)
    val savedSaleId = MutableStateFlow<Long?>(null)

    fun selectCustomer(id: Long) {
        _selectedCustomerId.value = id
    }

    fun addOrUpdateLine(
        product: ProductEntity,
        unit: UnitEntity,
        qtyBaseUnits: Long,
        rateMinor: Long,
        discountMinor: Long,
    ) {
        // The match is on product id alone. Adding a product that is already in the cart with a
        // different unit replaces that line instead of adding a second one.
        val existing = _lines.value.indexOfFirst { it.product.id == product.id }
        val newLine = SaleCartLine(product, unit, qtyBaseUnits, rateMinor, discountMinor)
        _lines.value = if (existing >= 0) {
            _lines.value.toMutableList().also { it[existing] = newLine }
        } else {
            _lines.value + newLine
        }
    }

    fun removeLine(productId: Long) {
        // Drops every line for the product, whatever its unit.
        _lines.value = _lines.value.filterNot { it.product.id == productId }
    }

    /** The rate the line is billed at: its own, or the product's selling price when none is set. */
    fun effectiveRateMinor(line: SaleCartLine): Long =
        if (line.rateMinor > 0) line.rateMinor else line.product.sellingPriceMinor

    /**
     * Unlike addOrUpdateLine, this matches on both product and unit. If nothing matches, the
     * mapped list equals the old one, and StateFlow does not re-emit an equal value.
     */
    private fun updateLine(productId: Long, unitId: Long, change: (SaleCartLine) -> SaleCartLine) {
        _lines.value = _lines.value.map { if (it.product.id == productId && it.unit.id == unitId) change(it) else it }
    }

    /**
     * Each of these replaces a single field through copy and leaves the rest of the line
     * untouched. None of them validates the value.
     */
    fun updateLineQty(productId: Long, unitId: Long, qtyBaseUnits: Long) = updateLine(productId, unitId) { it.copy(qtyBaseUnits = qtyBaseUnits) }
    fun updateLineRate(productId: Long, unitId: Long, rateMinor: Long) = updateLine(productId, unitId) { it.copy(rateMinor = rateMinor) }
    fun updateLineDiscount(productId: Long, unitId: Long, discountMinor: Long) = updateLine(productId, unitId) { it.copy(discountMinor = discountMinor) }

    /**
     * These setters store values without checking them. A paid amount larger than the bill is left
     * to BillingEngine and the repository.
     */
    fun setInvoiceDiscount(minor: Long) { _invoiceDiscountMinor.value = minor }
    fun setPaid(minor: Long) { _paidMinor.value = minor }
    fun setPaymentMethod(method: PaymentMethod) { _paymentMethod.value = method }

    fun submitSale() {
        viewModelScope.launch {
            // The lines are captured before any suspension. Discount, paid, method and customer id
            // are read after the lookups, so edits made while those lookups run still end up in
            // the request.
            val currentLines = _lines.value
            if (currentLines.isEmpty()) {
                errorMessage.value = "Add at least one item"
                return@launch
            }

            // Fall back to the repository when the customer isn't among the active ones
            val customer = customers.value.firstOrNull { it.id == _selectedCustomerId.value }
                ?: customerRepository.observeById(_selectedCustomerId.value).first()

            // Reached only when neither the active list nor the direct lookup by id finds the
            // customer.
            if (customer == null) {
                errorMessage.value = "Select a customer"
                return@launch
            }

            // Read fresh here instead of from the settings flow, which may still be null if
            // nothing is collecting it. With null settings, tax is off and negative stock is not
            // allowed.
            val settings = settingsRepository.getOnce()
            try {
                val saleId = saleRepository.createSale(
                    CreateSaleRequest(
                        customerId = customer.id,
                        customerName = customer.name,
                        customerMobile = customer.mobile,
                        lines = currentLines.map { line ->
                            SaleLineDraft(
                                productId = line.product.id,
                                productName = line.product.name,
                                sku = line.product.sku,
                                unitShortCode = line.unit.shortCode,
                                allowsDecimal = line.unit.allowsDecimal,
                                qtyBaseUnits = line.qtyBaseUnits,
                                rateMinor = line.rateMinor,
                                discountMinor = line.discountMinor,
                                taxPercent = line.product.taxPercent,
                                purchaseCostMinor = line.product.purchasePriceMinor,
                            )
                        },
                        invoiceDiscountMinor = _invoiceDiscountMinor.value,
                        taxEnabled = settings?.taxEnabled == true,
                        paidMinor = _paidMinor.value,
                        paymentMethod = _paymentMethod.value,
                        allowNegativeStock = settings?.allowNegativeStock == true,
                    )
                )
                // Success does not clear an errorMessage left over from an earlier failed attempt.
                savedSaleId.value = saleId
            } catch (e: Exception) {
                // Any exception thrown by createSale becomes a message. A null message falls back
                // to the fixed text.
                errorMessage.value = e.message ?: "Failed to save sale"
            }
        }
    }
}
