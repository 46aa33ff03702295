/*
 * Hosts the sales-return creation screen as a navigation destination, popping the back stack on
 * either back or cancel.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.returns.CreateSalesReturnScreen

internal class GgcNavHostCreateSalesReturnRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back and cancel behave the same here: each just pops this entry, returning to whatever
        // screen opened it.
        CreateSalesReturnScreen(
            onBack = { navController.popBackStack() },
            onCancel = { navController.popBackStack() }
        )
    }
}
