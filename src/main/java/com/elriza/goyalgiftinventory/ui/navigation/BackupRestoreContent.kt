/*
 * Hosts the backup and restore screen as a navigation destination, whose only exit is popping the
 * back stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elriza.goyalgiftinventory.ui.backup.BackupRestoreScreen

@Composable
internal fun AnimatedContentScope.BackupRestoreContent(
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // Back removes this entry so the previous screen shows again.
    BackupRestoreScreen(
        onBack = { navController.popBackStack() }
    )
}
