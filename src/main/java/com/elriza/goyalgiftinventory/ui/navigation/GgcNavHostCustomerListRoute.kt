/*
 * Hosts the customer list as a navigation destination, mapping its callbacks to route strings.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.customers.CustomerListScreen

internal class GgcNavHostCustomerListRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Adding a customer opens the edit route with id 0, while a tapped customer's id is placed
        // into the detail route path.
        CustomerListScreen(
            onCustomerClick = { id -> navController.navigate("customer_detail/$id") },
            onAddCustomer = { navController.navigate("customer_edit/0") }
        )
    }
}
