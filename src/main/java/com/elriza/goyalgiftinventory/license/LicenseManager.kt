package com.elriza.goyalgiftinventory.license

import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.licenseDataStore by preferencesDataStore(name = "ggc_license")

/**
 * Offline, device-bound trial + unlock manager.
 *
 *  - The first-launch timestamp is recorded in DataStore.
 *  - The trial expires [TRIAL_DAYS] days after that timestamp unless a valid
 *    unlock code has been entered. See [LicenseCode] for code verification.
 */
@Singleton
class LicenseManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    companion object {
        /** Trial length: 7 days. */
        val TRIAL_DAYS = 7L

        private val KEY_FIRST_LAUNCH = longPreferencesKey("first_launch_at")
        private val KEY_UNLOCKED     = booleanPreferencesKey("unlocked")
        private val KEY_UNLOCK_CODE  = stringPreferencesKey("unlock_code")
    }

    /** Stable per-install device identifier (ANDROID_ID). */
    val deviceId: String
        get() = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        ) ?: "UNKNOWN-DEVICE"

    // A missing key counts as locked.
    suspend fun isUnlocked(): Boolean =
        context.licenseDataStore.data.map { it[KEY_UNLOCKED] == true }.first()

    /** Days left in the free trial. 0 means expired. */
    suspend fun daysRemaining(): Long {
        val first = firstLaunchTimestamp()
        // toDays truncates, so 6 days 23 hours elapsed counts as 6 and leaves 1 day remaining.
        val elapsed = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - first)
        return (TRIAL_DAYS - elapsed).coerceAtLeast(0L)
    }

    // An unlock overrides expiry; daysRemaining keeps counting down regardless.
    suspend fun isTrialExpired(): Boolean = daysRemaining() <= 0 && !isUnlocked()

    /** Record first-launch time if not already set. Idempotent. */
    suspend fun ensureFirstLaunchRecorded() {
        // The null check runs inside edit, so read and write are one transaction and later calls
        // keep the first timestamp.
        context.licenseDataStore.edit { p ->
            if (p[KEY_FIRST_LAUNCH] == null) {
                p[KEY_FIRST_LAUNCH] = System.currentTimeMillis()
            }
        }
    }

    /** Verify a code. Persists it on success. */
    suspend fun tryUnlock(enteredCode: String): Boolean {
        val devId = deviceId
        val ok = LicenseCode.verify(devId, enteredCode)
        if (ok) {
            context.licenseDataStore.edit { p ->
                p[KEY_UNLOCKED]    = true
                // The code is stored trimmed and uppercased, and only after verification succeeds.
                p[KEY_UNLOCK_CODE] = enteredCode.trim().uppercase()
            }
        }
        return ok
    }

    // Until ensureFirstLaunchRecorded has run, this returns the current time, so daysRemaining
    // reports the full TRIAL_DAYS rather than zero.
    private suspend fun firstLaunchTimestamp(): Long =
        context.licenseDataStore.data.map { it[KEY_FIRST_LAUNCH] ?: System.currentTimeMillis() }.first()
}
