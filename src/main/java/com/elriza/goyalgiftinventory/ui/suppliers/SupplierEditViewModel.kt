/*
 * Gives the edit form the stored supplier when one is being edited, or null when a new one is
 * being created, and saves the result. An id of 0 marks a new supplier, and then the repository is
 * never observed.
 */
package com.elriza.goyalgiftinventory.ui.suppliers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SupplierEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: SupplierRepository
) : ViewModel() {

    private val supplierId: Long = checkNotNull(savedStateHandle.get<Number>("supplierId")).toLong()
    val isNew: Boolean = supplierId == 0L

    val existing: StateFlow<SupplierEntity?> =
        if (isNew) MutableStateFlow(null)
        else repository.observeById(supplierId).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun save(supplier: SupplierEntity, onDone: () -> Unit) {
        viewModelScope.launch {
            repository.save(supplier)
            // This runs only after repository.save returns, so a save that throws skips onDone.
            onDone()
        }
    }
}
