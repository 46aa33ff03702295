/*
 * Hosts the customer edit screen: both going back and a finished save pop the edit entry.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.customers.CustomerEditScreen

class CustomerEditDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val popOnBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Save does the same single pop as back, so no id or result is passed to the screen shown
        // below.
        val popOnDone: () -> Unit = remember(navController) { { navController.popBackStack() } }
        CustomerEditScreen(onBack = popOnBack, onSaved = popOnDone)
    }
}
