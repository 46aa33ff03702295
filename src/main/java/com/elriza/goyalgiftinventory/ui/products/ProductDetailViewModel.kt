/*
 * Backs one product's detail screen, keyed by a product id read from saved navigation state.
 * Repository flows for the product, its stock movements, and the category, brand and unit lists
 * become StateFlows. These stay live while collected and for five seconds after the last collector
 * leaves. The reference lookup recomputes whenever the product or any of the three lists emits.
 * Stock adjustments and the active toggle run as coroutines in the ViewModel scope, and an
 * adjustment failure is exposed as a message in its own state flow.
 */
package com.elriza.goyalgiftinventory.ui.products

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elriza.goyalgiftinventory.data.entity.BrandEntity
import com.elriza.goyalgiftinventory.data.entity.CategoryEntity
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.StockMovementEntity
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.data.repository.BrandRepository
import com.elriza.goyalgiftinventory.data.repository.CategoryRepository
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.StockRepository
import com.elriza.goyalgiftinventory.data.repository.UnitRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Product detail ViewModel.
 *
 * Exposes the full product row, its category/brand/unit refs, and the
 * StockMovement ledger filtered to this product. Also supports a manual
 * POSITIVE_ADJUSTMENT or NEGATIVE_ADJUSTMENT for stock corrections.
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    private val stockRepository: StockRepository,
    categoryRepository: CategoryRepository,
    brandRepository: BrandRepository,
    unitRepository: UnitRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Construction fails with an exception when the "productId" key is missing, so every flow
     * below can rely on a fixed id.
     */
    private val productId: Long = requireNotNull(savedStateHandle["productId"])

    /**
     * Starts as null before the first repository emission, so collectors cannot tell loading apart
     * from a product that does not exist.
     */
    val product: StateFlow<ProductEntity?> = productRepository.observeById(productId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val movements: StateFlow<List<StockMovementEntity>> =
        stockRepository.observeMovements(productId)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val categories = categoryRepository.observeAll()
    private val brands = brandRepository.observeAll()
    private val units = unitRepository.observeAll()

    data class RefData(
        val category: CategoryEntity?,
        val brand: BrandEntity?,
        val unit: UnitEntity?,
    )

    /**
     * combine emits only after all four sources have emitted once. Each field is a lookup by id,
     * so it stays null while the product is null or when the referenced id is absent from its
     * list.
     */
    val refData: StateFlow<RefData> = combine(product, categories, brands, units) { p, cats, brs, us ->
        RefData(
            category = cats.firstOrNull { it.id == p?.categoryId },
            brand = brs.firstOrNull { it.id == p?.brandId },
            unit = us.firstOrNull { it.id == p?.unitId },
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RefData(null, null, null))

    /**
     * Holds the last failure message; only adjustStock sets or clears it.
     */
    private val _adjustError = MutableStateFlow<String?>(null)
    val adjustError: StateFlow<String?> = _adjustError

    fun adjustStock(deltaBaseUnits: Long, reason: String) {
        // A zero delta returns before launching, so it neither records a movement nor clears an
        // earlier error.
        if (deltaBaseUnits == 0L) return
        viewModelScope.launch {
            try {
                // The sign picks the movement type, and the signed value is still passed as
                // sellableDelta. For example, -3 becomes NEGATIVE_ADJUSTMENT with sellableDelta
                // -3.
                val type = if (deltaBaseUnits > 0) StockMovementType.POSITIVE_ADJUSTMENT
                else StockMovementType.NEGATIVE_ADJUSTMENT
                stockRepository.adjustStock(
                    productId = productId,
                    type = type,
                    sellableDelta = deltaBaseUnits,
                    notes = reason.ifBlank { null },
                )
                _adjustError.value = null
            } catch (e: Exception) {
                // A failure with no message falls back to the fixed text.
                _adjustError.value = e.message ?: "Adjustment failed"
            }
        }
    }

    fun toggleActive() {
        viewModelScope.launch {
            // Reads the cached snapshot, so nothing happens while product is null, and two quick
            // taps can both read the same isActive value.
            product.value?.let { productRepository.setActive(it.id, !it.isActive) }
        }
    }
}
