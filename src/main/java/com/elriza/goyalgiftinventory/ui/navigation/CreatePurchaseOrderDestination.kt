/*
 * Connects the purchase-order creation screen to navigation by turning its back and saved
 * callbacks into NavHostController calls. A successful save opens the new order's detail route.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.orders.CreatePurchaseOrderScreen

internal class CreatePurchaseOrderDestination(private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) =
        CreatePurchaseOrderScreen(
            onBack = { navController.popBackStack() },
            onSaved = { id ->
                navController.navigate("purchase_order_detail/$id") {
                    // With inclusive = true, "purchase_order_create" itself is popped too, so
                    // pressing Back on the detail screen does not reopen the finished form.
                    popUpTo("purchase_order_create") { inclusive = true }
                }
            },
        )
}
