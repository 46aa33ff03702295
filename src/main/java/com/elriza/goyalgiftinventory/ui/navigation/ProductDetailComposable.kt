/*
 * Shows ProductDetailScreen, with back mapped to a pop and edit to a push of product_edit with the
 * product id, so the detail screen stays beneath the editor and returns when the editor pops.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.products.ProductDetailScreen

internal class ProductDetailComposable(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // Keying remember on navController keeps the same lambda across recompositions unless the
        // controller changes.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val onEditProduct = remember(navController) { { id: Long -> navController.navigate("product_edit/$id") } }
        ProductDetailScreen(
            onBack = onBack,
            onEditProduct = onEditProduct
        )
    }
}
