/*
 * Hosts the purchase-order detail screen as a navigation destination, wiring its back action to
 * pop the NavHostController back stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.orders.PurchaseOrderDetailScreen

internal class PurchaseOrderDetailDestination(private val navController: NavHostController) {

    /**
     * As an extension on AnimatedContentScope, this can only be called where that scope is the
     * receiver, such as a NavHost composable's content lambda.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) =
        PurchaseOrderDetailScreen(onBack = { navController.popBackStack() })
}
