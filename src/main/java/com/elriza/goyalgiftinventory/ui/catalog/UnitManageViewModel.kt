/*
 * Shares the unit list from UnitRepository as a StateFlow and adds custom units through the
 * repository in viewModelScope; it offers no edit or archive action.
 */
package com.elriza.goyalgiftinventory.ui.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.data.repository.UnitRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class UnitManageViewModel @Inject constructor(
    private val repository: UnitRepository
) : ViewModel() {

    /**
     * Empty list until the first emission, with a 5 second stop delay after the last collector
     * leaves.
     */
    val items: StateFlow<List<UnitEntity>> =
        repository.observeAll()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )

    /** Add a custom unit; blank fields are ignored. */
    fun addCustomUnit(name: String, shortCode: String, allowsDecimal: Boolean) {
        // Both fields need a non-blank character; " kg " passes and is stored as "kg", while "  "
        // is dropped with no feedback.
        if (name.isBlank() || shortCode.isBlank()) return
        viewModelScope.launch {
            repository.addCustomUnit(name.trim(), shortCode.trim(), allowsDecimal)
        }
    }
}
