/*
 * Maps each action of the orders hub screen to a navigate or popBackStack call on the shared
 * NavHostController; the forward actions push a new entry above the hub without popping anything.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.orders.OrdersHubScreen

@Suppress("FunctionName")
internal class OrdersHubDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        OrdersHubScreen(
            onBack = { navController.popBackStack() },
            onNewSalesOrder = { navController.navigate("sales_order_create") },
            onSalesOrderClick = { orderId ->
                navController.navigate("sales_order_detail/$orderId")
            },
            onNewPurchaseOrder = { navController.navigate("purchase_order_create") },
            onPurchaseOrderClick = { orderId ->
                navController.navigate("purchase_order_detail/$orderId")
            },
            onLowStockClick = { navController.navigate("reorder_suggestions") }
        )
    }
}
