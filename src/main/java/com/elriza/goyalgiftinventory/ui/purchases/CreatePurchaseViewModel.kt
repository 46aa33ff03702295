/*
 * Holds the draft of a purchase from a supplier as it is entered on screen: the chosen supplier,
 * cart lines, invoice discount, other charges, paid amount, payment method, supplier invoice
 * number and bill image path. Supplier, product, unit and settings lists come from repositories as
 * lifecycle-scoped flows. billingResult recomputes totals through BillingEngine whenever the
 * lines, the invoice discount or the settings change. submitPurchase checks the draft, copies it
 * into a CreatePurchaseRequest and reports the outcome through errorMessage or savedPurchaseId.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.data.repository.CreatePurchaseRequest
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseLineDraft
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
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

@HiltViewModel
class CreatePurchaseViewModel @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val supplierRepository: SupplierRepository,
    productRepository: ProductRepository,
    private val settingsRepository: SettingsRepository,
    unitRepository: UnitRepository
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the upstream query running for five seconds after the last
     * collector leaves, so a short gap between collectors does not restart it. The value is an
     * empty list until the first emission.
     */
    val suppliers: StateFlow<List<SupplierEntity>> = supplierRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val products: StateFlow<List<ProductEntity>> = productRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val units: StateFlow<List<UnitEntity>> = unitRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Stays null until settings arrive. Code here reads a null value as tax disabled through
     * s?.taxEnabled == true.
     */
    val settings: StateFlow<AppSettingEntity?> = settingsRepository.settings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    private val _selectedSupplierId = MutableStateFlow<Long?>(null)
    val selectedSupplierId: StateFlow<Long?> = _selectedSupplierId

    /**
     * Holds at most one line per product id when lines are added through addOrUpdateLine, which
     * replaces an existing line instead of adding a second one.
     */
    private val _lines = MutableStateFlow<List<PurchaseCartLine>>(emptyList())
    val lines: StateFlow<List<PurchaseCartLine>> = _lines

    /**
     * All money values are Long amounts in minor units.
     */
    private val _invoiceDiscountMinor = MutableStateFlow(0L)
    val invoiceDiscountMinor: StateFlow<Long> = _invoiceDiscountMinor
    private val _otherChargesMinor = MutableStateFlow(0L)
    val otherChargesMinor: StateFlow<Long> = _otherChargesMinor
    private val _paidMinor = MutableStateFlow(0L)
    val paidMinor: StateFlow<Long> = _paidMinor
    private val _paymentMethod = MutableStateFlow(PaymentMethod.CASH)
    val paymentMethod: StateFlow<PaymentMethod> = _paymentMethod
    private val _supplierInvoiceNumber = MutableStateFlow("")
    val supplierInvoiceNumber: StateFlow<String> = _supplierInvoiceNumber
    private val _billImagePath = MutableStateFlow<String?>(null)
    val billImagePath: StateFlow<String?> = _billImagePath

    /**
     * Each cart line becomes a LineInput that takes its tax percent from the product and its
     * decimal rule from the unit. Other charges and the paid amount are not inputs, so changing
     * them does not recompute this result.
     */
    val billingResult: StateFlow<BillingEngine.BillingResult> = combine(
        _lines, _invoiceDiscountMinor, settings
    ) { lines, discount, s ->
        val inputs = lines.map { line ->
            BillingEngine.LineInput(
                qtyBaseUnits = line.qtyBaseUnits,
                rateMinor = line.costMinor,
                discountMinor = line.discountMinor,
                taxPercent = line.product.taxPercent,
                allowsDecimal = line.unit.allowsDecimal
            )
        }
        // The initial value is the engine's own result for an empty line list, so collectors get a
        // BillingResult before combine emits.
        BillingEngine.compute(
            BillingEngine.BillingInput(
                lines = inputs,
                invoiceDiscountMinor = discount,
                taxEnabled = s?.taxEnabled == true
            )
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BillingEngine.compute(BillingEngine.BillingInput(emptyList())))

    /**
     * Only submitPurchase writes these, and nothing in this class clears them, so an earlier error
     * stays visible after a later successful save.
     */
    val errorMessage = MutableStateFlow<String?>(null)
    val savedPurchaseId = MutableStateFlow<Long?>(null)

    fun selectSupplier(id: Long) { _selectedSupplierId.value = id }
    fun setSupplierInvoiceNumber(value: String) { _supplierInvoiceNumber.value = value }
    fun setBillImagePath(path: String?) { _billImagePath.value = path }

    /**
     * Replaces the line for the same product id at its current position, or appends a new one. For
     * example, [A, B] with A added again gives [A', B], not [A, B, A'].
     */
    fun addOrUpdateLine(
        product: ProductEntity,
        unit: UnitEntity,
        qtyBaseUnits: Long,
        costMinor: Long,
        discountMinor: Long
    ) {
        // Edits a copy and then assigns the new list, so the StateFlow gets a new value and
        // billingResult recomputes.
        val current = _lines.value.toMutableList()
        val idx = current.indexOfFirst { it.product.id == product.id }
        val line = PurchaseCartLine(product, unit, qtyBaseUnits, costMinor, discountMinor)
        if (idx >= 0) current[idx] = line else current.add(line)
        _lines.value = current
    }

    /**
     * Keeps each line's product and unit. If no line has this id, the mapped list equals the old
     * one and the StateFlow does not emit.
     */
    fun updateLine(productId: Long, qtyBaseUnits: Long, costMinor: Long, discountMinor: Long) {
        _lines.value = _lines.value.map {
            if (it.product.id == productId) it.copy(qtyBaseUnits = qtyBaseUnits, costMinor = costMinor, discountMinor = discountMinor) else it
        }
    }

    /**
     * Removing an id that is not in the cart leaves the list unchanged.
     */
    fun removeLine(productId: Long) {
        _lines.value = _lines.value.filter { it.product.id != productId }
    }

    fun setInvoiceDiscount(minor: Long) { _invoiceDiscountMinor.value = minor }
    fun setOtherCharges(minor: Long) { _otherChargesMinor.value = minor }
    fun setPaid(minor: Long) { _paidMinor.value = minor }
    fun setPaymentMethod(method: PaymentMethod) { _paymentMethod.value = method }

    fun submitPurchase() {
        viewModelScope.launch {
            val current = _lines.value
            // The empty-cart check runs before the supplier check, so the user sees this message
            // first.
            if (current.isEmpty()) { errorMessage.value = "Add at least one item"; return@launch }
            val supplierId = _selectedSupplierId.value
            if (supplierId == null) { errorMessage.value = "Select a supplier"; return@launch }
            // Look the supplier up in the repository when it is not among the active ones
            val supplier = suppliers.value.firstOrNull { it.id == supplierId }
                ?: supplierRepository.observeById(supplierId).first()
                ?: run { errorMessage.value = "Select a supplier"; return@launch }
            // Reads settings directly instead of using the settings flow, whose value stays null
            // when nothing is collecting it, so the tax flag sent matches the stored setting.
            val s = settingsRepository.getOnce()
            try {
                // Product name, SKU and unit code are copied into each draft line as they are at
                // submission time. A blank supplier invoice number is sent as null.
                val request = CreatePurchaseRequest(
                    supplierId = supplier.id,
                    supplierName = supplier.name,
                    supplierMobile = supplier.mobile,
                    lines = current.map { l ->
                        PurchaseLineDraft(
                            productId = l.product.id,
                            productName = l.product.name,
                            sku = l.product.sku,
                            unitShortCode = l.unit.shortCode,
                            allowsDecimal = l.unit.allowsDecimal,
                            qtyBaseUnits = l.qtyBaseUnits,
                            costMinor = l.costMinor,
                            discountMinor = l.discountMinor,
                            taxPercent = l.product.taxPercent
                        )
                    },
                    supplierInvoiceNumber = _supplierInvoiceNumber.value.takeIf { it.isNotBlank() },
                    invoiceDiscountMinor = _invoiceDiscountMinor.value,
                    otherChargesMinor = _otherChargesMinor.value,
                    taxEnabled = s?.taxEnabled == true,
                    paidMinor = _paidMinor.value,
                    paymentMethod = _paymentMethod.value,
                    billImagePath = _billImagePath.value
                )
                // Holds the id returned by the repository and is set only when createPurchase
                // returns without throwing.
                savedPurchaseId.value = purchaseRepository.createPurchase(request)
            } catch (e: Exception) {
                // Any exception from building or saving ends here. The generic text is used only
                // when the exception has no message.
                errorMessage.value = e.message ?: "Failed to save purchase"
            }
        }
    }
}
