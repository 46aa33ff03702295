/*
 * Checks the navigation shell of MainActivity: each bottom tab, each More row and the About
 * contact links. It also checks dashboard figures computed from seeded data. Each screen is
 * recognised by a text it shows, and waits cover asynchronous loading. Intents sent from About are
 * read through Robolectric's shadow of the application instead of starting other apps.
 */
package com.elriza.goyalgiftinventory

import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.repository.CreateSaleRequest
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.SaleLineDraft
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The running app around the screens: bottom bar, dashboard figures, More, About. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun bottomBarOpensEachTab() {
        rule.started()
        // Each pair is a tab and a text its screen shows. The unmerged tree is searched because
        // the tab label sits inside a merged navigation item.
        listOf("Products" to "Search products", "Sales" to "Search sales", "Customers" to "Search customers", "More" to "CATALOG", "Dashboard" to "Today's Sales")
            .forEach { (tab, shown) ->
                rule.onNodeWithText(tab, useUnmergedTree = true).performClick()
                rule.awaitText(shown)
            }
    }

    @Test
    fun dashboardCountsFromTheDatabaseAndLowStockOpensProducts() {
        rule.started()
        runBlocking {
            val db = graph<com.elriza.goyalgiftinventory.data.db.AppDatabase>("provideDatabaseProvider")
            val unit = db.unitDao().observeAll().first().first()
            val now = System.currentTimeMillis()
            // Stock is 4 with a minimum of 3, so selling 2 leaves 2, below the minimum. The sale
            // of 2 × 200_00 makes 400_00, shown as ₹400.00.
            val id = graph<ProductRepository>().createProduct(ProductEntity(name = "Vase", unitId = unit.id, sellingPriceMinor = 200_00,
                minStockLevel = 3, sellableQty = 4, createdAt = now, updatedAt = now))
            graph<SaleRepository>().createSale(CreateSaleRequest(1L, "Cash Customer", null,
                listOf(SaleLineDraft(id, "Vase", null, "pcs", false, 2, 200_00))))
        }
        rule.awaitText("₹400.00")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Low Stock Products"))
        rule.onNodeWithText("Low Stock Products").performClick()
        rule.awaitText("Search products")
    }

    @Test
    fun moreOpensEachOfItsFourteenRows() {
        rule.started()
        rule.onNodeWithText("More", useUnmergedTree = true).performClick()
        rule.awaitText("CATALOG")
        // Each row is paired with a substring its screen shows.
        listOf(
            "Categories" to "New name", "Brands" to "New name", "Units" to "Add Unit", "Purchases" to "Search purchases",
            "Suppliers" to "Search suppliers", "Orders" to "New SO", "Damaged Stock" to "Total Qty", "Payments" to "Payments",
            "Reports" to "Report", "Export Data (CSV)" to "Suppliers", "Audit History" to "Audit History",
            "Backup and Restore" to "Backup and Restore", "Settings" to "Dark mode", "About App" to "Contact",
        ).forEach { (row, shown) ->
            rule.onNode(hasScrollAction()).performScrollToNode(hasText(row))
            rule.onNodeWithText(row).performClick()
            // A Back button appearing means the row's screen opened. Waiting for it to vanish
            // after Back means More is showing again before the next row is tried.
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Back").fetchSemanticsNodes().isNotEmpty() }
            rule.awaitText(shown, substring = true)
            rule.onNodeWithContentDescription("Back").performClick()
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Back").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun aboutHandsContactActionsToDialerMailAndBrowser() {
        rule.started()
        rule.openMore("About App")
        rule.awaitText("Contact")
        // The shadow records activities started from the app. nextStartedActivity returns the next
        // one on each call, so each click is checked against its own intent.
        val app = shadowOf(ApplicationProvider.getApplicationContext<GgcApplication>())
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("5550100200"))
        rule.onNodeWithText("5550100200").performClick()
        // The phone number opens the dialer, the email a send-to intent, and the web address a
        // view intent.
        assertEquals(Intent.ACTION_DIAL, app.nextStartedActivity.action)
        rule.onNodeWithText("contact@shop.example").performClick()
        assertEquals(Intent.ACTION_SENDTO, app.nextStartedActivity.action)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("brightcode.example"))
        rule.onNodeWithText("brightcode.example").performClick()
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
    }
}
