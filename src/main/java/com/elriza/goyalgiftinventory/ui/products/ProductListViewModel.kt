/*
 * Holds the product list screen's state: the search text, the filter and the list/grid mode live
 * in mutable state flows. The shown product list is recomputed whenever the repository's products,
 * the query or the filter emits. The query first narrows products by a case-insensitive substring
 * match, and then the filter picks a stock or status subset. Callers change state only through the
 * three methods at the end.
 */
package com.elriza.goyalgiftinventory.ui.products

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elriza.goyalgiftinventory.data.entity.BrandEntity
import com.elriza.goyalgiftinventory.data.entity.CategoryEntity
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.repository.BrandRepository
import com.elriza.goyalgiftinventory.data.repository.CategoryRepository
import com.elriza.goyalgiftinventory.data.repository.ProductRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ProductListViewModel @Inject constructor(
    productRepository: ProductRepository,
    categoryRepository: CategoryRepository,
    brandRepository: BrandRepository,
) : ViewModel() {

    /**
     * A blank or whitespace-only query skips the text search, because the combine step checks
     * isBlank.
     */
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val _filter = MutableStateFlow(ProductFilter.ALL)
    val filter: StateFlow<ProductFilter> = _filter

    private val _viewMode = MutableStateFlow(ProductViewMode.LIST)
    val viewMode: StateFlow<ProductViewMode> = _viewMode

    /**
     * Starts as an empty list until the repository emits, and keeps collecting for five seconds
     * after the last subscriber leaves.
     */
    val categories: StateFlow<List<CategoryEntity>> = categoryRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val brands: StateFlow<List<BrandEntity>> = brandRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val allProducts: Flow<List<ProductEntity>> = productRepository.observeAll()

    val products: StateFlow<List<ProductEntity>> = combine(
        allProducts,
        _query,
        _filter,
    ) { products, query, filter ->
        val searched = if (query.isBlank()) products else products.filter {
            // A nullable field matches only when it is present and contains the query, and one
            // matching field is enough.
            it.name.contains(query, ignoreCase = true) ||
                it.altName?.contains(query, ignoreCase = true) == true ||
                it.sku?.contains(query, ignoreCase = true) == true ||
                it.barcode?.contains(query, ignoreCase = true) == true ||
                it.customBarcode?.contains(query, ignoreCase = true) == true
        }
        // This is read once per emission, so the recent window moves only when an input emits.
        val now = System.currentTimeMillis()
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, computed in Long because of the 7L.
        val sevenDaysMs = 7L * 24 * 60 * 60 * 1000
        when (filter) {
            ProductFilter.ALL -> searched.filter { it.isActive }
            // With minStockLevel 5, a sellableQty of 1 to 5 matches, while 0 falls under
            // OUT_OF_STOCK instead.
            ProductFilter.LOW_STOCK -> searched.filter { it.isActive && it.sellableQty > 0 && it.sellableQty <= it.minStockLevel }
            ProductFilter.OUT_OF_STOCK -> searched.filter { it.isActive && it.sellableQty <= 0 }
            ProductFilter.DAMAGED -> searched.filter { it.isActive && it.damagedQty > 0 }
            ProductFilter.RESERVED -> searched.filter { it.isActive && it.reservedQty > 0 }
            ProductFilter.RECENTLY_ADDED -> searched.filter { it.isActive && (now - it.createdAt) <= sevenDaysMs }
            // This is the only case that shows inactive products, since every other case requires
            // isActive.
            ProductFilter.INACTIVE -> searched.filterNot { it.isActive }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun setQuery(value: String) { _query.value = value }
    fun setFilter(value: ProductFilter) { _filter.value = value }
    fun toggleViewMode() {
        _viewMode.value = if (_viewMode.value == ProductViewMode.LIST) ProductViewMode.GRID else ProductViewMode.LIST
    }
}
