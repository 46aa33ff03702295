/*
 * Shows the damage recording screen; cancelling and a finished save both leave by popping the back
 * stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.damage.RecordDamageScreen

@Composable
internal fun AnimatedContentScope.RecordDamageContent(
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // After a save, this returns to the screen that pushed the form.
    RecordDamageScreen(
        onBack = { navController.popBackStack() },
        onSaved = { navController.popBackStack() }
    )
}
