package com.elriza.goyalgiftinventory.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the saved dark-mode setting as a [StateFlow] for the app's root composable.
 */
@HiltViewModel
class AppRootViewModel @Inject constructor(
    settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Reads false until the repository's first emission, so the first frame may draw in light
     * mode. StateFlow skips values equal to the current one, so changes to other settings don't
     * re-emit.
     */
    val darkModeEnabled: StateFlow<Boolean> = settingsRepository.settings
        .map { it.darkModeEnabled }
        .stateIn(
            scope = viewModelScope,
            // Keeps collecting for 5 s after the last subscriber leaves, so short pauses
            // (e.g. screen rotation) don't restart the upstream flow.
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = false
        )
}
