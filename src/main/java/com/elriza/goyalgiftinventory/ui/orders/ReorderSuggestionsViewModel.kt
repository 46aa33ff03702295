/*
 * Turns active products whose sellable quantity has fallen to or below their minimum stock level
 * into reorder suggestions, optionally narrowed to one supplier, and converts chosen suggestions
 * into one purchase order per supplier. Supplier, unit and suggestion streams are StateFlows in
 * viewModelScope that stay alive five seconds after the last subscriber leaves. Suggestions
 * recompute whenever the product stream or the selected supplier changes. Conversion reads the
 * current supplier and unit snapshots, so lookups find nothing until those flows have been
 * collected. Results go out through createdOrderId and errorMessage.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ReorderSuggestionsViewModel @Inject constructor(
    productRepository: ProductRepository,
    supplierRepository: SupplierRepository,
    private val purchaseOrderRepository: PurchaseOrderRepository,
    unitRepository: UnitRepository,
) : ViewModel() {

    /**
     * Read through .value during conversion; under WhileSubscribed it holds an empty list until
     * something collects it, and then every supplier group is skipped.
     */
    val suppliers: StateFlow<List<SupplierEntity>> = supplierRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val units: StateFlow<List<UnitEntity>> = unitRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _selectedSupplierId = MutableStateFlow<Long?>(null)
    val selectedSupplierId: StateFlow<Long?> = _selectedSupplierId

    /**
     * Carries every active product; the low-stock test is applied inside suggestions.
     */
    private val lowStockProducts: Flow<List<ProductEntity>> = productRepository.observeActive()

    /**
     * Auto-derive: products where `sellableQty <= minStockLevel`.
     * **Demand-adjusted**: `suggestedQty = max(reorderQty, minStockLevel − sellableQty)`.
     * That guarantees the suggestion brings stock back at least to the minimum,
     * but never less than the configured reorder_qty.
     */
    val suggestions: StateFlow<List<ReorderSuggestion>> = combine(
        lowStockProducts,
        _selectedSupplierId,
    ) { products, supplierFilter ->
        products
            .filter { it.sellableQty <= it.minStockLevel }
            .filter { supplierFilter == null || it.supplierId == supplierFilter }
            .map { p ->
                ReorderSuggestion(
                    product = p,
                    suggestedQtyBaseUnits = maxOf(p.reorderQty, p.minStockLevel - p.sellableQty),
                )
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Holds the id of the last order created by the latest conversion, or null when that
     * conversion created none.
     */
    val createdOrderId = MutableStateFlow<Long?>(null)
    val errorMessage = MutableStateFlow<String?>(null)

    fun filterBySupplier(id: Long?) { _selectedSupplierId.value = id }

    /**
     * One-tap conversion: take a list of suggestions, group by supplier and
     * create one PO per supplier that has at least one line with a known unit.
     */
    fun convertToPurchaseOrders(items: List<ReorderSuggestion>) {
        viewModelScope.launch {
            // The non-null assertion holds because the filter above already removed products
            // without a supplier id.
            val grouped = items.filter { it.product.supplierId != null }
                .groupBy { it.product.supplierId!! }
            // Only reached when every item lacks a supplier; an empty input list lands here too.
            if (grouped.isEmpty()) {
                errorMessage.value = "Selected products have no supplier assigned"
                return@launch
            }
            val unitIndex = units.value
            var lastId: Long? = null
            for ((supplierId, group) in grouped) {
                // A supplier missing from the active snapshot skips its whole group without
                // setting any error.
                val supplier = suppliers.value.firstOrNull { it.id == supplierId } ?: continue
                val lines = group.mapNotNull { s ->
                    val unit = unitIndex.firstOrNull { it.id == s.product.unitId } ?: return@mapNotNull null
                    PurchaseOrderLineDraft(
                        productId = s.product.id,
                        productName = s.product.name,
                        sku = s.product.sku,
                        unitShortCode = unit.shortCode,
                        allowsDecimal = unit.allowsDecimal,
                        qtyBaseUnits = s.suggestedQtyBaseUnits,
                        costMinor = s.product.purchasePriceMinor,
                    )
                }
                if (lines.isEmpty()) continue
                val request = CreatePurchaseOrderRequest(
                    supplierId = supplier.id,
                    supplierName = supplier.name,
                    supplierMobile = supplier.mobile,
                    lines = lines,
                    notes = "Auto-generated from low-stock reorder suggestions",
                )
                // Orders are created one after another; a failing call ends the coroutine, so
                // later groups get no order.
                lastId = purchaseOrderRepository.createOrder(request)
            }
            // Two suppliers yielding orders 7 and 8 publish 8; if every group was skipped, null is
            // published and errorMessage stays unchanged.
            createdOrderId.value = lastId
        }
    }
}
