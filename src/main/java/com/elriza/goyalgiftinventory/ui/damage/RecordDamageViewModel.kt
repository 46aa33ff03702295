/*
 * Drives the form that records damaged stock. Active products, active suppliers and decimal
 * product ids feed the pickers as StateFlows. record() writes one entry through the repository.
 * The result reaches the UI only through two MutableStateFlows: savedId gets the new id on
 * success, and errorMessage gets the text on failure.
 */
package com.elriza.goyalgiftinventory.ui.damage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.DamageType
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.repository.DamageRepository
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RecordDamageViewModel @Inject constructor(
    private val damageRepository: DamageRepository,
    productRepository: ProductRepository,
    supplierRepository: SupplierRepository
) : ViewModel() {

    val products: StateFlow<List<ProductEntity>> = productRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val suppliers: StateFlow<List<SupplierEntity>> = supplierRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val decimalProductIds: StateFlow<Set<Long>> = damageRepository.observeDecimalProductIds()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptySet())

    val errorMessage = MutableStateFlow<String?>(null)
    /**
     * Stays null until a save succeeds, then holds the id that recordDamage returned; it is never
     * reset here.
     */
    val savedId = MutableStateFlow<Long?>(null)

    /**
     * Each call launches its own coroutine, so two quick calls lead to two repository calls and
     * two records.
     */
    fun record(
        product: ProductEntity,
        supplierId: Long?,
        qtyBaseUnits: Long,
        damageType: DamageType,
        reason: String?,
        notes: String?
    ) {
        viewModelScope.launch {
            try {
                // The arguments are positional, so they must match recordDamage's parameter order.
                // The product's current name and purchasePriceMinor go in with its id, and
                // supplierId, reason and notes may be null.
                val id = damageRepository.recordDamage(
                    product.id,
                    product.name,
                    supplierId,
                    qtyBaseUnits,
                    product.purchasePriceMinor,
                    damageType,
                    reason,
                    notes
                )
                savedId.value = id
            } catch (e: Exception) {
                // On failure savedId keeps its previous value, so the UI can tell failure from
                // success by which flow changed.
                errorMessage.value = e.message ?: "Failed to record damage"
            }
        }
    }
}
