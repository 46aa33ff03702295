/*
 * Holds the state of a purchase-order entry screen. Supplier, product and unit lists come from
 * repositories as StateFlows, alongside a selected supplier id and an editable list of cart lines
 * keyed by product id. Callers pick a supplier and add, replace or remove lines, then call
 * submitOrder. It checks that there are lines and a supplier, turns each line into a draft
 * carrying product and unit details, and sends them to the purchase order repository. The outcome
 * appears in errorMessage or savedOrderId for the UI to observe.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.data.repository.CreatePurchaseOrderRequest
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderLineDraft
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import com.elriza.goyalgiftinventory.data.repository.UnitRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CreatePurchaseOrderViewModel @Inject constructor(
    private val purchaseOrderRepository: PurchaseOrderRepository,
    private val supplierRepository: SupplierRepository,
    productRepository: ProductRepository,
    unitRepository: UnitRepository,
) : ViewModel() {

    /**
     * Each list starts empty and is collected only while subscribed, plus 5000 ms after the last
     * subscriber leaves. So suppliers.value can still be empty when submitOrder reads it.
     */
    val suppliers: StateFlow<List<SupplierEntity>> = supplierRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val products: StateFlow<List<ProductEntity>> = productRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val units: StateFlow<List<UnitEntity>> = unitRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _selectedSupplierId = MutableStateFlow<Long?>(null)
    val selectedSupplierId: StateFlow<Long?> = _selectedSupplierId

    private val _lines = MutableStateFlow<List<PurchaseOrderCartLine>>(emptyList())
    val lines: StateFlow<List<PurchaseOrderCartLine>> = _lines

    /**
     * Nothing in this class resets either flow, so each keeps the last value submitOrder wrote.
     */
    val errorMessage = MutableStateFlow<String?>(null)
    val savedOrderId = MutableStateFlow<Long?>(null)

    fun selectSupplier(id: Long) {
        _selectedSupplierId.value = id
    }

    /**
     * Replaces the whole list as given, without the per-product replacement that addOrUpdateLine
     * applies.
     */
    fun setLines(newLines: List<PurchaseOrderCartLine>) {
        _lines.value = newLines
    }

    fun addOrUpdateLine(product: ProductEntity, unit: UnitEntity, qtyBaseUnits: Long, costMinor: Long) {
        // Lines are keyed by product id. With lines for products 3 and 7, adding product 7 again
        // replaces index 1 in place, keeping order, while product 9 is appended. Unit, quantity
        // and cost are all replaced.
        val index = _lines.value.indexOfFirst { it.product.id == product.id }
        val line = PurchaseOrderCartLine(product, unit, qtyBaseUnits, costMinor)
        _lines.value = if (index >= 0) {
            // A new list is built and assigned because StateFlow emits only when the assigned
            // value differs from the current one.
            _lines.value.toMutableList().also { it[index] = line }
        } else {
            _lines.value + line
        }
    }

    fun removeLine(productId: Long) {
        // Drops every line for that product; an unknown id leaves the list equal to before.
        _lines.value = _lines.value.filterNot { it.product.id == productId }
    }

    fun submitOrder() {
        viewModelScope.launch {
            // Lines are read once here, so edits made while the supplier lookup suspends are not
            // included in the order.
            val currentLines = _lines.value
            if (currentLines.isEmpty()) {
                errorMessage.value = "Add at least one item"
                return@launch
            }

            // Prefer the cached supplier list; fall back to a direct lookup.
            val supplierId = _selectedSupplierId.value
            // A null selection skips the lookup and ends in the supplier error. An id missing from
            // the cached list waits for the repository flow's first emission.
            val supplier = supplierId?.let { id ->
                suppliers.value.firstOrNull { it.id == id }
                    ?: supplierRepository.observeById(id).first()
            }

            if (supplier == null) {
                errorMessage.value = "Select a supplier"
                return@launch
            }

            // This lookup sits outside the try, so only errors from building drafts or creating
            // the order reach the catch, which uses the exception message or a fallback text.
            try {
                val drafts = currentLines.map { line ->
                    PurchaseOrderLineDraft(
                        productId = line.product.id,
                        productName = line.product.name,
                        sku = line.product.sku,
                        unitShortCode = line.unit.shortCode,
                        allowsDecimal = line.unit.allowsDecimal,
                        qtyBaseUnits = line.qtyBaseUnits,
                        costMinor = line.costMinor,
                    )
                }
                val orderId = purchaseOrderRepository.createOrder(
                    CreatePurchaseOrderRequest(
                        supplierId = supplier.id,
                        supplierName = supplier.name,
                        supplierMobile = supplier.mobile,
                        lines = drafts,
                    ),
                )
                savedOrderId.value = orderId
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "Failed to save order"
            }
        }
    }
}
