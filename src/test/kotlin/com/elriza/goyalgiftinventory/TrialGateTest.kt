/*
 * Starts the app with a fixed device id and with a first-launch time eight days old in the license
 * DataStore, then checks the trial-expired screen. That screen must show the device id and reject
 * a wrong unlock code, and the dashboard must never appear. Both values are written before the
 * activity launches, so it starts with them in place. The store is reached by reflection through
 * the app's own top-level accessor, so the test edits the same store the app reads.
 */
package com.elriza.goyalgiftinventory

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Once the seven-day trial has run out, the gate shows the unlock screen and stays shut. */
@RunWith(RobolectricTestRunner::class)
class TrialGateTest {
    /**
     * The rule is empty because ActivityScenario launches the activity inside the test, after the
     * setup.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun expiredTrialShowsDeviceIdAndRefusesAWrongCode() {
        val app = ApplicationProvider.getApplicationContext<GgcApplication>()
        // The same id string is later expected on the unlock screen.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708")
        // The app's own license store, with the first launch eight days ago.
        @Suppress("UNCHECKED_CAST")
        val store = Class.forName("com.elriza.goyalgiftinventory.license.LicenseManagerKt")
            .getDeclaredMethod("getLicenseDataStore", Context::class.java).apply { isAccessible = true }
            .invoke(null, app) as DataStore<Preferences>
        // The key must match the app's own; 8 × 86,400,000 gives 691,200,000 ms, which is one day
        // past the seven-day trial.
        runBlocking { store.edit { it[longPreferencesKey("first_launch_at")] = System.currentTimeMillis() - 8 * 86_400_000L } }

        // `use` closes the scenario when the block ends, even if an assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Trial expired").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("a1b2c3d4e5f60708").assertExists()
            rule.onNodeWithText("Unlock code").performTextInput("WRONG-CODE-1234")
            rule.onNodeWithText("Unlock").performClick()
            // A substring match still finds the message if more text comes around it.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Invalid unlock code", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // With no dashboard text on screen, the wrong code did not open the gate.
            assertTrue(rule.onAllNodesWithText("Today's Sales").fetchSemanticsNodes().isEmpty())
        }
    }
}
