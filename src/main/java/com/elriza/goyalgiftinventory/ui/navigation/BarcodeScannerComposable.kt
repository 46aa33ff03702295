/*
 * Routes a scanned barcode by the route's target argument: for list it replaces the scanner with a
 * new product edit screen, and for any other target it hands the code back to the screen below
 * through that entry's saved state.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.scanner.BarcodeScannerScreen
import java.net.URLEncoder

internal class BarcodeScannerComposable(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // No arguments, or no target key, falls back to edit, so the code goes back to the caller.
        val target = navBackStackEntry.arguments?.getString("target") ?: "edit"
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val onBarcodeScanned: (String) -> Unit = remember(target, navController) {
            { code: String ->
                if (target == "list") {
                    // Scanned from the list: open a new product prefilled with the code
                    navController.popBackStack()
                    // Popping first keeps the scanner off the back stack, and encoding stops
                    // characters such as & or ? in the code from breaking the query string.
                    navController.navigate("product_edit/0?prefillBarcode=" + URLEncoder.encode(code, "UTF-8"))
                } else {
                    // The write must come before popping, because after the pop
                    // previousBackStackEntry no longer points at the screen that asked for the
                    // scan.
                    navController.previousBackStackEntry?.savedStateHandle?.set("scanned_barcode", code)
                    navController.popBackStack()
                }
            }
        }
        BarcodeScannerScreen(onBack = onBack, onBarcodeScanned = onBarcodeScanned)
    }
}
