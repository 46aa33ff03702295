/*
 * Shows the add-payment screen and wires both its back and close actions to popping the navigation
 * back stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.payments.AddPaymentScreen

@Composable
fun AnimatedContentScope.AddPaymentDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The explicit () -> Unit type makes the lambda discard popBackStack's Boolean result, and
    // keying remember on navController keeps the same instance across recompositions.
    val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val onClose: () -> Unit = remember(navController) { { navController.popBackStack() } }

    AddPaymentScreen(
        onBack     = onBack,
        onClose    = onClose
    )
}
