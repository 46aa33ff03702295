/*
 * Exposes the license gate's screen state and an unlock error message to the UI as read-only
 * flows, starting in Loading. On creation and on each refresh it records first launch with
 * LicenseManager, then picks one state from its checks. attemptUnlock asks LicenseManager to
 * accept a code and either moves to Allowed or sets an error message.
 */
package com.elriza.goyalgiftinventory.license

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LicenseGateViewModel @Inject constructor(
    private val licenseManager: LicenseManager,
) : ViewModel() {

    private val _state = MutableStateFlow<LicenseGateState>(LicenseGateState.Loading)
    val state: StateFlow<LicenseGateState> = _state.asStateFlow()

    private val _unlockError = MutableStateFlow<String?>(null)
    val unlockError: StateFlow<String?> = _unlockError.asStateFlow()

    init { refresh() }

    fun refresh() {
        viewModelScope.launch {
            licenseManager.ensureFirstLaunchRecorded()
            // Unlock is checked first, so an unlocked device is Allowed even after its trial has
            // expired.
            _state.value = when {
                licenseManager.isUnlocked() -> LicenseGateState.Allowed
                licenseManager.isTrialExpired() -> LicenseGateState.Expired(licenseManager.deviceId)
                else -> LicenseGateState.TrialActive(licenseManager.daysRemaining())
            }
        }
    }

    fun attemptUnlock(code: String) {
        viewModelScope.launch {
            if (licenseManager.tryUnlock(code)) {
                _unlockError.value = null
                _state.value = LicenseGateState.Allowed
            } else {
                // A failed attempt leaves the current state unchanged, so the same screen stays up
                // with this message.
                _unlockError.value = "Invalid unlock code. Please check and try again."
            }
        }
    }
}
