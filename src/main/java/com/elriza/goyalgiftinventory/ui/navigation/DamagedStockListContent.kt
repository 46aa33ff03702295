/*
 * Connects the damaged stock list to the navigation graph, mapping its back, add and item click
 * actions to route changes.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.damage.DamagedStockListScreen

@Composable
internal fun AnimatedContentScope.DamagedStockListContent(
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // A record click with id 7 pushes damage_detail/7, and adding pushes record_damage; both land
    // on top of this list.
    DamagedStockListScreen(
        onBack = { navController.popBackStack() },
        onAddDamage = { navController.navigate("record_damage") },
        onRecordClick = { id -> navController.navigate("damage_detail/$id") }
    )
}
