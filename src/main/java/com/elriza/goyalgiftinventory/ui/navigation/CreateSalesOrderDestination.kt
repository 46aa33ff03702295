/*
 * Hosts the sales-order creation screen: back pops the stack, and saving replaces the form with
 * the new order's detail route.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.orders.CreateSalesOrderScreen

@Suppress("FunctionName")
internal class CreateSalesOrderDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        CreateSalesOrderScreen(
            onBack = { navController.popBackStack() },
            onSaved = { orderId ->
                navController.navigate("sales_order_detail/$orderId") {
                    // The inclusive pop removes the form too: saving order 42 swaps a trailing
                    // sales_order_create for sales_order_detail/42, so back skips the form.
                    popUpTo("sales_order_create") { inclusive = true }
                }
            }
        )
    }
}
