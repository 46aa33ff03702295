/*
 * Republishes the audit log flow from AuditLogger as a read-only StateFlow; the class has no
 * actions and no other state.
 */
package com.elriza.goyalgiftinventory.ui.audit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.AuditLogEntity
import com.elriza.goyalgiftinventory.data.repository.AuditLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class AuditHistoryViewModel @Inject constructor(
    auditLogger: AuditLogger
) : ViewModel() {

    /**
     * Collectors see an empty list until the first emission, and the upstream stays active for 5
     * seconds after the last collector leaves.
     */
    val logs: StateFlow<List<AuditLogEntity>> =
        auditLogger.observeAll()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )
}
