package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.sales.CreateSaleScreen

/**
 * Hosts [CreateSaleScreen]: once a sale is saved it opens the new sale's detail and removes the
 * create screen from the back stack.
 */
class CreateSaleDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val popOnBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Keyed on navController so recompositions hand the screen the same lambda instances.
        val onSaleCommitted: (Long) -> Unit = remember(navController) {
            { saleId ->
                navController.navigate("sale_detail/$saleId") {
                    // Inclusive pop removes sale_create itself as well, so Back from the new
                    // sale's detail skips the finished form.
                    popUpTo("sale_create") { inclusive = true }
                }
            }
        }
        CreateSaleScreen(onBack = popOnBack, onSaved = onSaleCommitted)
    }
}
