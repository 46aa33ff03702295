/*
 * Shows a purchase's detail screen as a destination, from which the user can go back or start a
 * return for that purchase.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.purchases.PurchaseDetailScreen

internal class PurchaseDetailRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // onReturn pushes "purchase_return_create/<id>" on top without popping. For id 7 the
        // detail screen stays beneath it and reappears when the return screen pops itself on back
        // or save.
        PurchaseDetailScreen(
            onBack = remember(navController) { { navController.popBackStack() } },
            onReturn = remember(navController) {
                { id ->
                    navController.navigate("purchase_return_create/$id")
                }
            }
        )
    }
}
