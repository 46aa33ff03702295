/*
 * Shows the audit history screen as a navigation destination, wiring its back action to pop the
 * current entry off the shared NavHostController's back stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.audit.AuditHistoryScreen

@Suppress("FunctionName")
internal class AuditHistoryDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        AuditHistoryScreen(onBack = { navController.popBackStack() })
    }
}
