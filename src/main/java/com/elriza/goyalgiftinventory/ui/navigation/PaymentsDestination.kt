/*
 * Shows the payments list. Back pops the stack and the add action pushes the add_payment route.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.payments.PaymentsListScreen

@Composable
fun AnimatedContentScope.PaymentsDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // onBack needs its explicit type so that popBackStack's Boolean is dropped. onAddPayment
    // already infers () -> Unit because navigate returns Unit.
    val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val onAddPayment = remember(navController) { { navController.navigate("add_payment") } }

    PaymentsListScreen(
        onBack = onBack,
        onAddPayment = onAddPayment
    )
}
