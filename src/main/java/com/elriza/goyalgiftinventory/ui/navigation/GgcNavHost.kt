/*
 * Builds the app's root navigation shell: a Scaffold with a bottom navigation bar, and a NavHost
 * that maps route strings to destination screens. One NavController is created here and handed to
 * both the bar items and every destination, so taps and in-screen navigation all work on the same
 * back stack. Routes with placeholders declare typed arguments, such as Long ids, an optional
 * String barcode and a String target with a default. The navigation library parses these from the
 * route and exposes them on the back stack entry that each destination receives. Destinations are
 * reached in several calling styles, but each one gets the controller and the entry.
 */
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
import com.elriza.goyalgiftinventory.ui.dashboard.DashboardScreen
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

@Composable
fun GgcNavHost() {
    // rememberNavController keeps the same controller across recompositions. Both the bottom bar
    // and the NavHost must use this one instance, or selecting a bar item would move a back stack
    // the host does not show.
    val navController = rememberNavController()

    // contentWindowInsets is limited to the bottom system bar, so innerPadding covers the
    // navigation bar and the bottom inset but adds nothing for the top status bar. Screens must
    // handle top insets themselves.
    Scaffold(
        bottomBar = {
            NavigationBar(
                containerColor = MaterialTheme.colorScheme.surface,
                tonalElevation = 8.dp,
            ) {
                // The items get the same controller, so selecting one navigates the NavHost in the
                // content slot below.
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
            // Dashboard is the start destination. Its low-stock callback pushes Products on top of
            // it, so pressing back from Products returns to Dashboard.
            composable(Destination.Dashboard.route) {
                DashboardScreen(onLowStockClick = { navController.navigate(Destination.Products.route) })
            }
            composable(Destination.Products.route) {
                with(ProductListDestination(navController)) { Content(it) }
            }
            composable(Destination.Sales.route) {
                with(SalesListDestination(navController)) { invoke(it) }
            }
            // Plain string routes must match the strings passed to navigate exactly. Navigating to
            // a route with no matching destination throws IllegalArgumentException at the call.
            composable("sale_create") {
                CreateSaleDestination(navController)(this, it)
            }
            // The {saleId} segment is declared as LongType, so callers must put a number in the
            // path. For example, "sale_detail/42" gives the destination saleId 42L.
            composable(
                "sale_detail/{saleId}",
                arguments = listOf(navArgument("saleId") { type = NavType.LongType }),
            ) {
                GgcNavHostSaleDetailRoute(navController)(this, it)
            }
            // The return screen reuses the saleId key, so it reads the id the same way the sale
            // detail screen does.
            composable(
                "sales_return_create/{saleId}",
                arguments = listOf(navArgument("saleId") { type = NavType.LongType }),
            ) {
                GgcNavHostCreateSalesReturnRoute(navController)(this, it)
            }
            composable(Destination.Customers.route) {
                GgcNavHostCustomerListRoute(navController)(this, it)
            }
            composable(Destination.More.route) {
                MoreDestination(navController, it)
            }
            // From payments through record_damage, each destination is called as a function with
            // the controller and the back stack entry as plain arguments.
            composable("payments") {
                PaymentsDestination(navController, it)
            }
            composable("add_payment") {
                AddPaymentDestination(navController, it)
            }
            composable("reports") {
                ReportsContent(navController, it)
            }
            composable("export_data") {
                ExportDataContent(navController, it)
            }
            composable("backup_restore") {
                BackupRestoreContent(navController, it)
            }
            composable("settings") {
                SettingsContent(navController, it)
            }
            composable("about") {
                AboutContent(navController, it)
            }
            composable("damaged_stock") {
                DamagedStockListContent(navController, it)
            }
            composable("record_damage") {
                RecordDamageContent(navController, it)
            }
            // damageId is parsed as a Long the same way as the other id routes. "damage_detail/5"
            // yields 5L.
            composable(
                "damage_detail/{damageId}",
                arguments = listOf(navArgument("damageId") { type = NavType.LongType }),
            ) {
                with(DamageDetailDestination(navController)) { Content(it) }
            }
            composable("audit_history") {
                with(AuditHistoryDestination(navController)) { Content(it) }
            }
            composable("orders") {
                with(OrdersHubDestination(navController)) { Content(it) }
            }
            composable("sales_order_create") {
                with(CreateSalesOrderDestination(navController)) { Content(it) }
            }
            // Sales and purchase orders both use the argument key orderId, and their different
            // route prefixes keep the two destinations apart.
            composable(
                "sales_order_detail/{orderId}",
                arguments = listOf(navArgument("orderId") { type = NavType.LongType }),
            ) {
                with(SalesOrderDetailDestination(navController)) { invoke(it) }
            }
            // This route declares no arguments, so only the exact string "purchase_order_create"
            // matches it.
            composable(
                "purchase_order_create",
            ) {
                with(CreatePurchaseOrderDestination(navController)) { invoke(it) }
            }
            composable(
                "purchase_order_detail/{orderId}",
                arguments = listOf(navArgument("orderId") { type = NavType.LongType }),
            ) {
                with(PurchaseOrderDetailDestination(navController)) { invoke(it) }
            }
            composable("reorder_suggestions") {
                with(ReorderSuggestionsDestination(navController)) { invoke(it) }
            }
            composable("purchases") {
                with(PurchasesListDestination(navController)) { invoke(it) }
            }
            composable("purchase_create") {
                CreatePurchaseRoute(navController)(this, it)
            }
            // The purchase detail and purchase return routes share the purchaseId key, so a return
            // can be opened from the same id as its purchase.
            composable(
                "purchase_detail/{purchaseId}",
                arguments = listOf(navArgument("purchaseId") { type = NavType.LongType }),
            ) {
                PurchaseDetailRoute(navController)(this, it)
            }
            composable(
                "purchase_return_create/{purchaseId}",
                arguments = listOf(navArgument("purchaseId") { type = NavType.LongType }),
            ) {
                CreatePurchaseReturnRoute(navController)(this, it)
            }
            composable("categories") {
                CategoryRoute(navController)(this, it)
            }
            composable("brands") {
                BrandRoute(navController)(this, it)
            }
            composable("units") {
                UnitRoute(navController)(this, it)
            }
            // The customer detail and edit routes both take customerId as a Long. A destination
            // that builds one route from the other can reuse the same id.
            composable(
                "customer_detail/{customerId}",
                arguments = listOf(navArgument("customerId") { type = NavType.LongType }),
            ) {
                CustomerDetailDestination(navController)(this, it)
            }
            composable(
                "customer_edit/{customerId}",
                arguments = listOf(navArgument("customerId") { type = NavType.LongType }),
            ) {
                CustomerEditDestination(navController)(this, it)
            }
            composable("suppliers") {
                SupplierListDestination(navController)(this, it)
            }
            composable(
                "supplier_detail/{supplierId}",
                arguments = listOf(navArgument("supplierId") { type = NavType.LongType }),
            ) {
                SupplierDetailDestination(navController)(this, it)
            }
            composable(
                "supplier_edit/{supplierId}",
                arguments = listOf(navArgument("supplierId") { type = NavType.LongType }),
            ) {
                with(SupplierEditComposable(navController)) { invoke(it) }
            }
            composable(
                "product_detail/{productId}",
                arguments = listOf(navArgument("productId") { type = NavType.LongType }),
            ) {
                with(ProductDetailComposable(navController)) { invoke(it) }
            }
            // productId is a required path segment, and prefillBarcode is an optional query
            // parameter.
            composable(
                "product_edit/{productId}?prefillBarcode={prefillBarcode}",
                arguments = listOf(
                    navArgument("productId") { type = NavType.LongType },
                    navArgument("prefillBarcode") {
                        // nullable plus defaultValue null lets "product_edit/7" match without the
                        // query, with prefillBarcode null. "product_edit/7?prefillBarcode=abc"
                        // supplies the string instead.
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                ),
            ) {
                with(ProductEditComposable(navController)) { invoke(it) }
            }
            // target is a query parameter, so navigating to plain "barcode_scanner" still matches
            // this route.
            composable(
                "barcode_scanner?target={target}",
                arguments = listOf(navArgument("target") {
                    type = NavType.StringType
                    // When the query is absent, target falls back to "edit". A caller has to pass
                    // "?target=..." to get any other value.
                    defaultValue = "edit"
                }),
            ) {
                with(BarcodeScannerComposable(navController)) { invoke(it) }
            }
            // ocr_capture takes no arguments, so the destination has only the controller and the
            // back stack entry to work from.
            composable("ocr_capture") {
                with(OcrCaptureComposable(navController)) { invoke(it) }
            }
        }
    }
}
