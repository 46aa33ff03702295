/*
 * Connects each entry of the More screen to a navigation call that pushes a fixed route string
 * onto the back stack. Each handler is created once per navController through remember, so
 * MoreScreen gets the same lambda instances when it recomposes. Apart from the controller, nothing
 * is read or shared.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.more.MoreScreen

@Composable
fun AnimatedContentScope.MoreDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Each route string must match a destination registered in the nav graph, because navigate
    // throws IllegalArgumentException for an unknown route. No NavOptions are passed, so each tap
    // pushes another entry even if that destination is already on top.
    val onCategories = remember(navController) { { navController.navigate("categories") } }
    val onBrands = remember(navController) { { navController.navigate("brands") } }
    val onUnits = remember(navController) { { navController.navigate("units") } }
    val onSuppliers = remember(navController) { { navController.navigate("suppliers") } }
    val onPurchases = remember(navController) { { navController.navigate("purchases") } }
    val onOrders = remember(navController) { { navController.navigate("orders") } }
    val onDamagedStock = remember(navController) { { navController.navigate("damaged_stock") } }
    val onAuditHistory = remember(navController) { { navController.navigate("audit_history") } }
    val onReports = remember(navController) { { navController.navigate("reports") } }
    val onExportData = remember(navController) { { navController.navigate("export_data") } }
    val onBackupRestore = remember(navController) { { navController.navigate("backup_restore") } }
    val onSettings = remember(navController) { { navController.navigate("settings") } }
    val onAbout = remember(navController) { { navController.navigate("about") } }
    val onPayments = remember(navController) { { navController.navigate("payments") } }

    // The arguments are named, so their order here does not need to follow MoreScreen's parameter
    // order.
    MoreScreen(
        onCategoryClick = onCategories,
        onBrandClick = onBrands,
        onUnitClick = onUnits,
        onSupplierClick = onSuppliers,
        onPurchaseClick = onPurchases,
        onOrdersClick = onOrders,
        onDamagedStockClick = onDamagedStock,
        onAuditHistoryClick = onAuditHistory,
        onReportsClick = onReports,
        onExportDataClick = onExportData,
        onBackupClick = onBackupRestore,
        onSettingsClick = onSettings,
        onAboutClick = onAbout,
        onPaymentsClick = onPayments
    )
}
