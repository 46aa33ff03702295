/*
 * Shows SupplierEditScreen, with back and a finished save both popping the back stack, so the user
 * returns to the previous screen either way and no result is passed back.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierEditScreen

internal class SupplierEditComposable(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        SupplierEditScreen(
            onBack = remember(navController) { { navController.popBackStack() } },
            onSaved = remember(navController) { { navController.popBackStack() } }
        )
    }
}
