/*
 * Defines the app's top-level screens as singleton objects, each pairing a route string with a
 * display label and icon; the companion list collects them in a fixed order.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Sealed, so a when over Destination can cover every case without an else branch.
 */
sealed class Destination(
    val route: String,
    val label: String,
    val icon: ImageVector,
) {
    data object Dashboard : Destination("dashboard", "Dashboard", Icons.Filled.Dashboard)
    data object Products : Destination("products", "Products", Icons.Filled.Inventory2)
    data object Sales : Destination("sales", "Sales", Icons.Filled.PointOfSale)
    data object Customers : Destination("customers", "Customers", Icons.Filled.People)
    data object More : Destination("more", "More", Icons.Filled.MoreHoriz)

    companion object {
        /**
         * Includes all five destinations, with Dashboard first and More last.
         */
        val bottomBarItems = listOf(Dashboard, Products, Sales, Customers, More)
    }
}
