/*
 * Shows the purchase-return form as a destination, where both cancelling and saving pop it off the
 * back stack. PurchaseDetailRoute opens it without popping anything, so saving from there lands
 * back on that purchase's detail screen.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.returns.CreatePurchaseReturnScreen

internal class CreatePurchaseReturnRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both callbacks are remembered per controller, so recomposition keeps them stable.
        CreatePurchaseReturnScreen(
            onBack = remember(navController) { { navController.popBackStack() } },
            onSaved = remember(navController) {
                { navController.popBackStack() }
            }
        )
    }
}
