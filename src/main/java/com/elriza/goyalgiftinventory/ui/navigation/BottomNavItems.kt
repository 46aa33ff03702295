package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * One bar item per [Destination.bottomBarItems] entry, selected while its route is current. A tap
 * keeps a single copy of each tab and saves and restores the tabs' own back stacks.
 */
@Composable
fun RowScope.bottomNavItems(navController: NavHostController) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route
    Destination.bottomBarItems.forEach { destination ->
        NavigationBarItem(
            selected = currentRoute == destination.route,
            onClick = {
                navController.navigate(destination.route) {
                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            },
            icon = { Icon(destination.icon, contentDescription = destination.label) },
            label = { Text(destination.label) },
        )
    }
}
