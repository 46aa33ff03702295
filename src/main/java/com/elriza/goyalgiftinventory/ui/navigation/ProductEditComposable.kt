/*
 * Shows ProductEditScreen and feeds it the results that the scanner and OCR screens write into
 * this entry's saved state. Each key is observed as a StateFlow, so a value written just before
 * the child pops recomposes this screen with the new text.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.products.ProductEditScreen

internal class ProductEditComposable(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // Results posted back by the scanner and OCR screens
        val scannedBarcode by navBackStackEntry.savedStateHandle
            .getStateFlow<String?>("scanned_barcode", null)
            .collectAsState()
        // Stays null until OcrCaptureComposable writes ocr_text, and the key must match the one it
        // sets.
        val ocrText by navBackStackEntry.savedStateHandle
            .getStateFlow<String?>("ocr_text", null)
            .collectAsState()
        ProductEditScreen(
            onBack = remember(navController) { { navController.popBackStack() } },
            onScanBarcode = remember(navController) { { navController.navigate("barcode_scanner?target=edit") } },
            onOcrCapture = remember(navController) { { navController.navigate("ocr_capture") } },
            scannedBarcode = scannedBarcode,
            ocrText = ocrText
        )
    }
}
