package com.elriza.goyalgiftinventory.license

/**
 * What the license gate should show. Computed by LicenseGateViewModel from LicenseManager.
 */
sealed class LicenseGateState {
    /** License status is currently being checked. Show a loading screen. */
    data object Loading : LicenseGateState()

    /** Device is unlocked. Let the user in. */
    data object Allowed : LicenseGateState()

    /** Trial is active and we know how much time is left. */
    data class TrialActive(val daysRemaining: Long) : LicenseGateState()

    /** Trial has expired and no valid unlock code has been entered. */
    data class Expired(val deviceId: String) : LicenseGateState()
}
