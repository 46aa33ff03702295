/*
 * Shows the category screen as a destination. Because the class is itself a composable function of
 * scope and back-stack entry, an instance can be passed directly as destination content.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.catalog.CategoryScreen

internal class CategoryRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back pops the top entry, which returns to whatever screen opened this one.
        CategoryScreen(
            onBack = remember(navController) { { navController.popBackStack() } }
        )
    }
}
