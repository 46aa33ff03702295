package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

/**
 * Hosts every screen in one Scaffold, so the bottom navigation bar stays visible on all
 * destinations, detail and edit screens included. Any route string a screen navigates to must
 * match one registered here exactly.
 */
@Composable
fun GgcNavHost() {
    // Remembered across recompositions; the bottom bar and every screen share this one controller
    // and so one back stack.
    val navController = rememberNavController()

    // Only the bottom system-bar inset is passed to the content, so the top status-bar inset is
    // not padded here.
    Scaffold(
        bottomBar = {
            NavigationBar(
                containerColor = MaterialTheme.colorScheme.surface,
                tonalElevation = 8.dp,
            ) {
                // Receives the controller so tab taps navigate on the same back stack as the
                // screens.
                bottomNavItems(navController)
            }
        },
        contentWindowInsets = WindowInsets.systemBars.only(
            WindowInsetsSides.Bottom
        ),
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = Destination.Dashboard.route,
            modifier = Modifier.padding(innerPadding),
        ) {
            // Dashboard is the start destination, so it sits at the root of the back stack.
            composable(Destination.Dashboard.route) {
                dashboardScreen(navController)
            }
            composable(Destination.Products.route) {
                productsScreen(navController)
            }
            composable(Destination.Sales.route) {
                salesScreen(navController)
            }
            composable("sale_create") {
                saleCreateScreen(navController)
            }
            // LongType means the path segment is parsed as a Long; a non-numeric segment fails
            // instead of arriving as a string.
            composable(
                "sale_detail/{saleId}",
                arguments = listOf(navArgument("saleId") { type = NavType.LongType }),
            ) {
                saleDetailScreen(navController)
            }
            // Keyed by saleId, the same argument name the sale detail route uses.
            composable(
                "sales_return_create/{saleId}",
                arguments = listOf(navArgument("saleId") { type = NavType.LongType }),
            ) {
                salesReturnCreateScreen(navController)
            }
            composable(Destination.Customers.route) {
                customersScreen(navController)
            }
            composable(Destination.More.route) {
                moreScreen(navController)
            }
            composable("payments") {
                paymentsScreen(navController)
            }
            composable("add_payment") {
                addPaymentScreen(navController)
            }
            composable("reports") {
                reportsScreen(navController)
            }
            composable("export_data") {
                exportDataScreen(navController)
            }
            composable("backup_restore") {
                backupRestoreScreen(navController)
            }
            composable("settings") {
                settingsScreen(navController)
            }
            composable("about") {
                aboutScreen(navController)
            }
            composable("damaged_stock") {
                damagedStockScreen(navController)
            }
            composable("record_damage") {
                recordDamageScreen(navController)
            }
            composable(
                "damage_detail/{damageId}",
                arguments = listOf(navArgument("damageId") { type = NavType.LongType }),
            ) {
                damageDetailScreen(navController)
            }
            composable("audit_history") {
                auditHistoryScreen(navController)
            }
            composable("orders") {
                ordersScreen(navController)
            }
            composable("sales_order_create") {
                salesOrderCreateScreen(navController)
            }
            // Sales and purchase order detail both use the argument name orderId; each route is
            // separate, so the two never clash.
            composable(
                "sales_order_detail/{orderId}",
                arguments = listOf(navArgument("orderId") { type = NavType.LongType }),
            ) {
                salesOrderDetailScreen(navController)
            }
            composable(
                "purchase_order_create",
            ) {
                purchaseOrderCreateScreen(navController)
            }
            composable(
                "purchase_order_detail/{orderId}",
                arguments = listOf(navArgument("orderId") { type = NavType.LongType }),
            ) {
                purchaseOrderDetailScreen(navController)
            }
            composable("reorder_suggestions") {
                reorderSuggestionsScreen(navController)
            }
            composable("purchases") {
                purchasesScreen(navController)
            }
            composable("purchase_create") {
                purchaseCreateScreen(navController)
            }
            composable(
                "purchase_detail/{purchaseId}",
                arguments = listOf(navArgument("purchaseId") { type = NavType.LongType }),
            ) {
                purchaseDetailScreen(navController)
            }
            composable(
                "purchase_return_create/{purchaseId}",
                arguments = listOf(navArgument("purchaseId") { type = NavType.LongType }),
            ) {
                purchaseReturnCreateScreen(navController)
            }
            composable("categories") {
                categoriesScreen(navController)
            }
            composable("brands") {
                brandsScreen(navController)
            }
            composable("units") {
                unitsScreen(navController)
            }
            composable(
                "customer_detail/{customerId}",
                arguments = listOf(navArgument("customerId") { type = NavType.LongType }),
            ) {
                customerDetailScreen(navController)
            }
            composable(
                "customer_edit/{customerId}",
                arguments = listOf(navArgument("customerId") { type = NavType.LongType }),
            ) {
                customerEditScreen(navController)
            }
            composable("suppliers") {
                suppliersScreen(navController)
            }
            composable(
                "supplier_detail/{supplierId}",
                arguments = listOf(navArgument("supplierId") { type = NavType.LongType }),
            ) {
                supplierDetailScreen(navController)
            }
            composable(
                "supplier_edit/{supplierId}",
                arguments = listOf(navArgument("supplierId") { type = NavType.LongType }),
            ) {
                supplierEditScreen(navController)
            }
            composable(
                "product_detail/{productId}",
                arguments = listOf(navArgument("productId") { type = NavType.LongType }),
            ) {
                productDetailScreen(navController)
            }
            // prefillBarcode is an optional query argument. Because it is nullable with a null
            // default, "product_edit/5" still matches and the screen receives null.
            // "product_edit/5?prefillBarcode=123" passes "123".
            composable(
                "product_edit/{productId}?prefillBarcode={prefillBarcode}",
                arguments = listOf(
                    navArgument("productId") { type = NavType.LongType },
                    navArgument("prefillBarcode") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                ),
            ) {
                productEditScreen(navController)
            }
            // Navigating to plain "barcode_scanner" gives target the default "edit". Any other
            // target value has to be passed as a query argument.
            composable(
                "barcode_scanner?target={target}",
                arguments = listOf(navArgument("target") {
                    type = NavType.StringType
                    defaultValue = "edit"
                }),
            ) {
                barcodeScannerScreen(navController)
            }
            // Takes no arguments.
            composable("ocr_capture") {
                ocrCaptureScreen(navController)
            }
        }
    }
}
