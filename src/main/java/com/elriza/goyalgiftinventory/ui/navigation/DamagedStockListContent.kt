package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.damage.DamagedStockListScreen

@Composable
internal fun AnimatedContentScope.DamagedStockListContent(
    navController: NavHostController,
    it: NavBackStackEntry,
) {
    DamagedStockListScreen(
        onBack = { navController.popBackStack() },
        onRecordDamage = { navController.navigate("record_damage") },
        onDamageClick = { id -> navController.navigate("damage_detail/$id") }
    )
}
