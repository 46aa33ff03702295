/*
 * Shows the brand screen as a navigation destination whose back action pops one entry off the
 * controller's back stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.catalog.BrandScreen

internal class BrandRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembering the lambda keyed on the controller gives the screen the same callback across
        // recompositions, and a new one only when the controller changes.
        BrandScreen(
            onBack = remember(navController) { { navController.popBackStack() } }
        )
    }
}
