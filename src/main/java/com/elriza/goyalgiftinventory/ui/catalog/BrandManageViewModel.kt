/*
 * Mirrors BrandRepository's brand list into a StateFlow and hands save and archive requests to the
 * repository in coroutines, so results appear only when the observed list re-emits.
 */
package com.elriza.goyalgiftinventory.ui.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.BrandEntity
import com.elriza.goyalgiftinventory.data.repository.BrandRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class BrandManageViewModel @Inject constructor(
    private val repository: BrandRepository
) : ViewModel() {

    /**
     * Empty until the repository's flow emits; collection stops 5 seconds after the last
     * subscriber goes.
     */
    val items: StateFlow<List<BrandEntity>> =
        repository.observeAll()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )

    /** Saves a brand under the trimmed [name]; blank names are ignored. */
    fun save(name: String, existing: BrandEntity?) {
        if (name.isBlank()) return
        // The blank check runs on the raw name and the trimmed value is saved, so " Classic "
        // becomes "Classic"; the write is cancelled if the ViewModel is cleared.
        viewModelScope.launch { repository.save(name.trim(), existing) }
    }

    /** Archive (archived=true) or restore (false) a brand. */
    fun setArchived(id: Long, archived: Boolean) {
        viewModelScope.launch { repository.setArchived(id, archived) }
    }
}
