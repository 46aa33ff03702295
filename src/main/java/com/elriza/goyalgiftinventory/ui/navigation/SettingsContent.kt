/*
 * Places the settings screen in the navigation graph, wiring its back action to pop this
 * destination.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.settings.SettingsScreen

@Composable
internal fun AnimatedContentScope.SettingsContent(
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // Popping reveals whichever destination sat below settings.
    SettingsScreen(
        onBack = { navController.popBackStack() }
    )
}
