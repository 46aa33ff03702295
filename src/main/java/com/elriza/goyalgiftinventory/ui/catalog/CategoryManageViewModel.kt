/*
 * Keeps categories from CategoryRepository in a StateFlow and sends saves and archive toggles to
 * the repository from viewModelScope; neither call returns a result, so changes show only through
 * the flow.
 */
package com.elriza.goyalgiftinventory.ui.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.CategoryEntity
import com.elriza.goyalgiftinventory.data.repository.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryManageViewModel @Inject constructor(
    private val repository: CategoryRepository
) : ViewModel() {

    /**
     * Initial value is an empty list, and sharing stops 5 seconds after the last collector
     * unsubscribes.
     */
    val items: StateFlow<List<CategoryEntity>> =
        repository.observeAll()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )

    /** Saves a category under the trimmed [name]; blank names are ignored. */
    fun save(name: String, existing: CategoryEntity?) {
        if (name.isBlank()) return
        viewModelScope.launch { repository.save(name.trim(), existing) }
    }

    /** Archive (archived=true) or restore (false) a category. */
    fun setArchived(id: Long, archived: Boolean) {
        // Launched without awaiting, so the flag may change after this call has already returned.
        viewModelScope.launch { repository.setArchived(id, archived) }
    }
}
