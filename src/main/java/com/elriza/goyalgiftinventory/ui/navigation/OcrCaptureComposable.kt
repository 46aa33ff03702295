/*
 * Shows OcrCaptureScreen and returns captured text to the screen below by writing it under
 * ocr_text in that entry's saved state and then popping; back only pops, with no result.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.scanner.OcrCaptureScreen

internal class OcrCaptureComposable(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val onTextCaptured: (String) -> Unit = remember(navController) {
            { text: String ->
                navController.previousBackStackEntry?.savedStateHandle?.set("ocr_text", text)
                // Popping after the write matters, since once popped the previous entry is no
                // longer the screen that requested the text.
                navController.popBackStack()
            }
        }
        OcrCaptureScreen(onBack = onBack, onTextCaptured = onTextCaptured)
    }
}
