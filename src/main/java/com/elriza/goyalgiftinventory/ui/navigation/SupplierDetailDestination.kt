/*
 * Hosts the supplier detail screen: back pops this entry, and edit pushes the edit route on top of
 * it without removing the detail.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierDetailScreen

class SupplierDetailDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Remembered per navController so recompositions give the screen the same lambda; supplier
        // 12 yields "supplier_edit/12".
        val onEdit: (Long) -> Unit = remember(navController) {
            { supplierId -> navController.navigate("supplier_edit/$supplierId") }
        }
        SupplierDetailScreen(onBack = onBack, onEdit = onEdit)
    }
}
