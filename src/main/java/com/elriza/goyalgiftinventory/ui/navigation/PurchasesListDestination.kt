/*
 * Connects the purchases list screen to navigation, mapping its back, create and item-click
 * callbacks to NavHostController calls. A click on id 42, for example, pushes
 * "purchase_detail/42".
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.purchases.PurchasesListScreen

internal class PurchasesListDestination(private val navController: NavHostController) {

    /**
     * Each callback pushes a new entry, so Back from the create or detail screen returns here.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) =
        PurchasesListScreen(
            onBack = { navController.popBackStack() },
            onCreatePurchase = { navController.navigate("purchase_create") },
            onPurchaseClick = { id -> navController.navigate("purchase_detail/$id") },
        )
}
