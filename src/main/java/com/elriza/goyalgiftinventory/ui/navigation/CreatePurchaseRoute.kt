/*
 * Shows the purchase form as a destination. Back pops it, while saving swaps it for the saved
 * purchase's detail screen so the form is not left on the back stack.
 */
package com.elriza.goyalgiftinventory.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elriza.goyalgiftinventory.ui.purchases.CreatePurchaseScreen

internal class CreatePurchaseRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        CreatePurchaseScreen(
            onBack = remember(navController) {
                { navController.popBackStack() }
            },
            onSaved = remember(navController) {
                { id ->
                    // Replace the create screen with the detail screen of the saved purchase
                    navController.navigate("purchase_detail/$id") {
                        // An inclusive popUpTo removes "purchase_create" and every entry above it
                        // before pushing the new one. For id 42 the stack then ends with
                        // "purchase_detail/42", and going back from it skips the form.
                        popUpTo("purchase_create") { inclusive = true }
                    }
                }
            }
        )
    }
}
