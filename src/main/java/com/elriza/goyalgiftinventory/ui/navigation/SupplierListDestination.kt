/*
 * Hosts the supplier list screen: back pops the list, tapping a supplier pushes its detail route,
 * and adding pushes the edit route.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierListScreen

class SupplierListDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Each remembered lambda is rebuilt only when navController changes; supplier 4 yields
        // "supplier_detail/4".
        val onSupplierClick: (Long) -> Unit = remember(navController) {
            { supplierId -> navController.navigate("supplier_detail/$supplierId") }
        }
        // Id 0 opens the edit screen for a new supplier
        val onAddSupplier: () -> Unit = remember(navController) {
            { navController.navigate("supplier_edit/0") }
        }
        // The list stays on the back stack under detail and edit, because neither navigation pops
        // it.
        SupplierListScreen(
            onBack = onBack,
            onSupplierClick = onSupplierClick,
            onAddSupplier = onAddSupplier,
        )
    }
}
