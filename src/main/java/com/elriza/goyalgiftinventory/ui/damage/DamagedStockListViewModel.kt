/*
 * Provides the read-only data for the damaged-stock overview. Each property converts one
 * repository Flow into a StateFlow with a neutral starting value (an empty list, an empty set or
 * 0), so the screen can collect each one on its own. There are no methods and no mutable state.
 * Each upstream runs only while it has collectors, plus 5 s afterwards.
 */
package com.elriza.goyalgiftinventory.ui.damage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.dao.DamageByProductRow
import com.elriza.goyalgiftinventory.data.dao.DamageByReasonRow
import com.elriza.goyalgiftinventory.data.dao.DamageBySupplierRow
import com.elriza.goyalgiftinventory.data.entity.DamageRecordEntity
import com.elriza.goyalgiftinventory.data.repository.DamageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DamagedStockListViewModel @Inject constructor(
    damageRepository: DamageRepository
) : ViewModel() {

    val records: StateFlow<List<DamageRecordEntity>> = damageRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The repository total is nullable; null becomes 0, so an empty damage list shows 0 rather
     * than a blank.
     */
    val totalDamagedQty: StateFlow<Long> = damageRepository.observeTotalDamagedQty().map { it ?: 0L }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0L)

    /**
     * The value is in minor currency units, so with two decimals 12345 is shown as 123.45; null is
     * mapped to 0 as above.
     */
    val totalDamagedValueMinor: StateFlow<Long> = damageRepository.observeTotalDamagedValueMinor().map { it ?: 0L }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0L)

    /**
     * Collected separately from the other damage screens, so each ViewModel holds its own
     * subscription to the same repository flow.
     */
    val decimalProductIds: StateFlow<Set<Long>> = damageRepository.observeDecimalProductIds()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptySet())

    /**
     * The per-product, per-supplier and per-reason groupings come ready-made from the repository
     * rows and are passed through without changes.
     */
    val byProduct: StateFlow<List<DamageByProductRow>> = damageRepository.observeByProduct()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val bySupplier: StateFlow<List<DamageBySupplierRow>> = damageRepository.observeBySupplier()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val byReason: StateFlow<List<DamageByReasonRow>> = damageRepository.observeByReason()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
