/*
 * Backs the screen for one damage record. It reads the record id from saved navigation state and
 * exposes the record and the decimal product id set as StateFlows. restore and dispose pass a
 * quantity to the repository for that id on viewModelScope, and only a failure sets errorMessage.
 */
package com.elriza.goyalgiftinventory.ui.damage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.DamageRecordEntity
import com.elriza.goyalgiftinventory.data.repository.DamageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DamageDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val damageRepository: DamageRepository
) : ViewModel() {

    /**
     * get<Number> accepts either an Int or a Long argument before widening it to Long;
     * checkNotNull throws while the ViewModel is built if "damageId" is absent.
     */
    private val damageId: Long = checkNotNull(savedStateHandle.get<Number>("damageId")).toLong()

    /**
     * Starts as null, so a null value means "not loaded yet" as well as whatever null the
     * repository emits; WhileSubscribed(5_000) keeps the upstream alive for 5 s after the last
     * collector leaves.
     */
    val record: StateFlow<DamageRecordEntity?> =
        damageRepository.observeById(damageId)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val decimalProductIds: StateFlow<Set<Long>> = damageRepository.observeDecimalProductIds()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptySet())

    /**
     * Nothing in this class writes null back, so a message stays until another caller clears it.
     */
    val errorMessage = MutableStateFlow<String?>(null)

    /**
     * The quantity is forwarded unchecked; any rejection must come from the repository as an
     * exception, which is caught below.
     */
    fun restore(qtyBaseUnits: Long) {
        viewModelScope.launch {
            try {
                damageRepository.restore(damageId, qtyBaseUnits)
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "Failed to restore stock"
            }
        }
    }

    fun dispose(qtyBaseUnits: Long) {
        viewModelScope.launch {
            try {
                damageRepository.dispose(damageId, qtyBaseUnits)
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "Failed to dispose stock"
            }
        }
    }
}
