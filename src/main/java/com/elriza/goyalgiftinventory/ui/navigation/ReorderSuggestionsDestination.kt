/*
 * Shows reorder suggestions and, once a purchase order is created from them, opens that order's
 * detail route.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.orders.ReorderSuggestionsScreen

internal class ReorderSuggestionsDestination(private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) =
        ReorderSuggestionsScreen(
            onBack = { navController.popBackStack() },
            onPurchaseOrderCreated = { id ->
                navController.navigate("purchase_order_detail/$id") {
                    // Without inclusive, everything above the "orders" entry is popped but
                    // "orders" stays, so Back from the new detail goes to orders rather than to
                    // the suggestions.
                    popUpTo("orders")
                }
            },
        )
}
