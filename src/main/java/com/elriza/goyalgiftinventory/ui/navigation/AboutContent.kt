/*
 * Binds the about screen into the navigation graph, wiring its back action to pop the current
 * destination.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.about.AboutScreen

@Composable
internal fun AnimatedContentScope.AboutContent(
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // Popping returns to whichever destination opened this one.
    AboutScreen(
        onBack = { navController.popBackStack() }
    )
}
