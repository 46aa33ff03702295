/*
 * Connects the sales list to navigation: creating a sale pushes "sale_create" and tapping a sale
 * with id 7 pushes "sale_detail/7".
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.sales.SalesListScreen

internal class SalesListDestination(private val navController: NavHostController) {

    /**
     * Unlike the other destinations here, no onBack callback is passed to the screen.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) =
        SalesListScreen(
            onCreateSale = { navController.navigate("sale_create") },
            onSaleClick = { id -> navController.navigate("sale_detail/$id") },
        )
}
