/*
 * Shows the damage detail screen as a navigation destination whose only action, back, pops the
 * current entry from the NavHostController back stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.damage.DamageDetailScreen

@Suppress("FunctionName")
internal class DamageDetailDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        DamageDetailScreen(onBack = { navController.popBackStack() })
    }
}
