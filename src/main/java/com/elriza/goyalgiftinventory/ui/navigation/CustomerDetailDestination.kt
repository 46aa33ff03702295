/*
 * Hosts the customer detail screen and maps its callbacks to navigation: back pops this entry,
 * edit pushes the edit route for a customer id, and record-payment pushes the payment route.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.customers.CustomerDetailScreen

class CustomerDetailDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Remembered per navController so recompositions reuse the same lambda; customer id 7
        // becomes "customer_edit/7".
        val onEdit: (Long) -> Unit = remember(navController) {
            { customerId -> navController.navigate("customer_edit/$customerId") }
        }
        CustomerDetailScreen(onBack = onBack, onEdit = onEdit, onRecordPayment = { navController.navigate("add_payment") })
    }
}
