/*
 * Hosts the sales-order detail screen, popping the back stack on back and opening the new sale's
 * detail route after a sale is created from the order.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.orders.SalesOrderDetailScreen

internal class SalesOrderDetailDestination(private val navController: NavHostController) {

    /**
     * popUpTo("orders") clears the entries above "orders" before pushing "sale_detail/{id}", so
     * Back from the sale lands on orders.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) =
        SalesOrderDetailScreen(
            onBack = { navController.popBackStack() },
            onSaleCreated = { id ->
                navController.navigate("sale_detail/$id") { popUpTo("orders") }
            },
        )
}
