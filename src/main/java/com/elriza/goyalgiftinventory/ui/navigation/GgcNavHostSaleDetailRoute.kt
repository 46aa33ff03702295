/*
 * Hosts the sale detail screen as a navigation destination, popping back on exit and pushing the
 * sales-return creation route for a chosen sale.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.sales.SaleDetailScreen

internal class GgcNavHostSaleDetailRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The sale id passed to onReturn becomes the last path segment of the return route.
        SaleDetailScreen(
            onBack = { navController.popBackStack() },
            onReturn = { saleId -> navController.navigate("sales_return_create/$saleId") }
        )
    }
}
