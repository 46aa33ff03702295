/*
 * Loads an existing customer for editing, or none when creating, and saves the form's result
 * through the repository before calling back the screen.
 */
package com.elriza.goyalgiftinventory.ui.customers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CustomerEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CustomerRepository,
) : ViewModel() {

    private val customerId: Long =
        checkNotNull(savedStateHandle.get<Number>("customerId")).toLong()

    /**
     * Id 0 marks a new customer; any other id is observed from the repository.
     */
    val isNew: Boolean = customerId == 0L

    val existing: StateFlow<CustomerEntity?> = if (isNew) {
        MutableStateFlow(null)
    } else {
        repository.observeById(customerId).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    }

    fun save(customer: CustomerEntity, onDone: () -> Unit) {
        viewModelScope.launch {
            repository.save(customer)
            // Runs only after save returns, so the screen moves on after the write; if save
            // throws, onDone is never called.
            onDone()
        }
    }
}
