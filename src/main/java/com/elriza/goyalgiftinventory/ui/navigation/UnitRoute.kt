/*
 * Shows the unit screen as a destination whose only action, back, pops one entry off the
 * controller's back stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.catalog.UnitScreen

internal class UnitRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The remembered lambda is rebuilt only if a different controller is passed in, so the
        // screen sees a stable callback.
        UnitScreen(
            onBack = remember(navController) { { navController.popBackStack() } }
        )
    }
}
