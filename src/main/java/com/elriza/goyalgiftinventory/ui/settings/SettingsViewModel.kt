/*
 * Exposes the app settings and the backup and restore operations to the settings screen as state
 * flows. Settings come from the settings repository, and writes go back through it in coroutines
 * on the view model's scope. Creating and restoring a backup both move one shared backup state to
 * in-progress, then replace it with a state mapped from the repository's result. The restore
 * preview holds the manifest read from a chosen file until it is cleared.
 */
package com.elriza.goyalgiftinventory.ui.settings

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.repository.BackupRepository
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import com.elriza.goyalgiftinventory.util.BackupManifest
import com.elriza.goyalgiftinventory.util.BackupResult
import com.elriza.goyalgiftinventory.util.RestoreResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val backupRepository: BackupRepository
) : ViewModel() {

    /**
     * Emits a default AppSettingEntity until the repository's first value arrives. The upstream
     * stays collected for 5 seconds after the last subscriber leaves, so short gaps such as a
     * screen rotation do not restart it.
     */
    val settings: StateFlow<AppSettingEntity> = settingsRepository.settings.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        AppSettingEntity()
    )

    /**
     * Written by both createBackup and restoreBackup, so whichever finishes last decides the state
     * shown.
     */
    private val _backupState = MutableStateFlow<BackupUiState>(BackupUiState.Idle)
    val backupState: StateFlow<BackupUiState> = _backupState

    private val _restorePreview = MutableStateFlow<BackupManifest?>(null)
    val restorePreview: StateFlow<BackupManifest?> = _restorePreview

    fun updateSettings(updated: AppSettingEntity) {
        viewModelScope.launch { settingsRepository.update(updated) }
    }

    /** Read the latest settings once, apply [transform], and persist. */
    fun update(transform: (AppSettingEntity) -> AppSettingEntity) {
        viewModelScope.launch {
            // Reads the stored settings directly rather than the cached settings value, so the
            // transform starts from persisted data even when nothing is collecting.
            settingsRepository.update(transform(settingsRepository.getOnce()))
        }
    }

    fun createBackup(destinationTreeUri: Uri) {
        viewModelScope.launch {
            _backupState.value = BackupUiState.InProgress
            // A backup's Success carries its size in bytes, while a restore's RestoreSuccess
            // carries no data.
            _backupState.value = when (val result = backupRepository.createBackup(destinationTreeUri)) {
                is BackupResult.Success -> BackupUiState.Success(result.sizeBytes)
                is BackupResult.Failure -> BackupUiState.Error(result.message)
            }
        }
    }

    /** Reads the backup's manifest and exposes it as the restore preview. */
    fun previewRestore(uri: Uri) {
        viewModelScope.launch {
            _restorePreview.value = backupRepository.readManifest(uri)
        }
    }

    fun clearRestorePreview() {
        _restorePreview.value = null
    }

    fun restoreBackup(uri: Uri) {
        viewModelScope.launch {
            _backupState.value = BackupUiState.InProgress
            _backupState.value = when (val result = backupRepository.restoreBackup(uri)) {
                is RestoreResult.Success -> BackupUiState.RestoreSuccess
                is RestoreResult.Failure -> BackupUiState.Error(result.message)
            }
        }
    }

    /**
     * Result states stay until this is called, so the screen calls it after showing a result.
     */
    fun resetBackupState() {
        _backupState.value = BackupUiState.Idle
    }
}
