/*
 * Sealed set of states for backup and restore: idle, running, a backup done with a byte size, a
 * failure message, or a finished restore.
 */
package com.elriza.goyalgiftinventory.ui.settings

sealed class BackupUiState {
    data object Idle : BackupUiState()
    data object InProgress : BackupUiState()
    data class Success(val sizeBytes: Long) : BackupUiState()
    data class Error(val message: String) : BackupUiState()
    data object RestoreSuccess : BackupUiState()
}
