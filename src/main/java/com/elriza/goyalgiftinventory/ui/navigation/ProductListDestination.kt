/*
 * Wires the product list screen's actions to routes on the shared NavHostController; each action
 * pushes a new destination and none pops the list.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.products.ProductListScreen

@Suppress("FunctionName")
internal class ProductListDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        ProductListScreen(
            onProductClicked = { productId -> navController.navigate("product_detail/$productId") },
            onAddProduct = { navController.navigate("product_edit/0") },
            onScanBarcode = { navController.navigate("barcode_scanner?target=list") }
        )
    }
}
