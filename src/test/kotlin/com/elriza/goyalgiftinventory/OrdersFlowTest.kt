/*
 * Drives sales and purchase orders through the Orders screens under Robolectric. Each test seeds
 * products, and sometimes orders or suppliers, straight through the repositories, then opens the
 * Orders hub through `openOrders` and works the screens by their visible text. Once the UI has
 * done its part, the test reads back reserved and sellable counts, sales and purchase orders from
 * the repositories to confirm that stock moved exactly once.
 */
package com.elriza.goyalgiftinventory

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderStatus
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.repository.CreatePurchaseRequest
import com.elriza.goyalgiftinventory.data.repository.CreateSalesOrderRequest
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseLineDraft
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import com.elriza.goyalgiftinventory.data.repository.SalesOrderLineDraft
import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Orders from the screens: the hub, a sales order's lifecycle, and reorder suggestions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1000dp")
class OrdersFlowTest {
    /**
     * Each test gets a new activity, and every test calls `started` before touching the UI.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The shared route into the Orders hub; tests that seed data before opening it call `started`
     * themselves first.
     */
    private fun openOrders() {
        rule.started()
        rule.openMore("Orders")
    }

    @Test
    fun salesOrderGoesFromDraftToDeliveredAndStockLeavesOnce() {
        rule.started()
        val vase = seedProduct("Vase", 10, 200_00)
        // The order is made in the repository, and its generated number is read back, because that
        // number is the only text that identifies it on the screen.
        val orderNumber = runBlocking {
            val orders = graph<SalesOrderRepository>()
            val id = orders.createOrder(CreateSalesOrderRequest(1L, "Cash Customer", null,
                listOf(SalesOrderLineDraft(vase, "Vase", null, "pcs", false, 4, 200_00))))
            orders.observeById(id).first()!!.orderNumber
        }
        openOrders()
        rule.awaitText(orderNumber)
        rule.onNodeWithText(orderNumber).performClick()
        // Each action button must appear before it is clicked, and the status it leads to must
        // show before the next step. The order goes DRAFT, then RESERVED, PACKING and READY.
        listOf("Confirm & Reserve" to "RESERVED", "Start Packing" to "PACKING", "Mark Ready" to "READY").forEach { (action, status) ->
            rule.awaitText(action)
            rule.onNodeWithText(action).performClick()
            rule.awaitText(status)
        }
        // Reservation happens at the first step and survives packing and readying, so 4 stay
        // reserved.
        assertEquals(4L, runBlocking { graph<ProductRepository>().getById(vase)!!.reservedQty })
        rule.back()
        // Back on the list, the order shows as READY and no longer as RESERVED.
        rule.awaitText("RESERVED", present = false)
        rule.awaitText("READY")
        rule.onNodeWithText(orderNumber).performClick()
        rule.awaitText("Deliver All")
        rule.onNodeWithText("Deliver All").performClick()
        // 4 vases at 200.00 make the invoice's 800.00 grand total. Delivery leaves 6 sellable and
        // clears the reservation, and exactly one sale is created.
        rule.awaitText("Grand total: ₹800.00")
        runBlocking {
            val p = graph<ProductRepository>().getById(vase)!!
            assertEquals(6L, p.sellableQty)
            assertEquals(0L, p.reservedQty)
            assertEquals(1, graph<SaleRepository>().observeAll().first().size)
        }
    }

    @Test
    fun reorderSuggestionsBecomeDraftPurchaseOrdersPerSupplier() {
        rule.started()
        // The seeded stock of 1 is below the minimum of 5, so the product qualifies as a reorder
        // suggestion.
        val ribbon = seedProduct("Ribbon", 1, 20_00, minLevel = 5)
        runBlocking {
            val now = System.currentTimeMillis()
            val supplierId = graph<SupplierRepository>().save(SupplierEntity(name = "Craft House", createdAt = now, updatedAt = now))
            // The product gets a supplier through a purchase of 1, which the suggestions can group
            // by. That purchase brings stock to 2, still below 5.
            graph<PurchaseRepository>().createPurchase(CreatePurchaseRequest(supplierId, "Craft House", null,
                listOf(PurchaseLineDraft(ribbon, "Ribbon", null, "pcs", false, 1, 10_00))))
        }
        openOrders()
        rule.awaitText("Low Stock / Reorder Suggestions")
        rule.onNodeWithText("Low Stock / Reorder Suggestions").performClick()
        rule.awaitText("Ribbon")
        rule.onNodeWithText("Create Draft Purchase Orders").performClick()
        rule.awaitText("Supplier: Craft House")
        runBlocking {
            // Exactly one open order is created for the single supplier. It stays a DRAFT and
            // carries the ribbon line.
            val po = graph<PurchaseOrderRepository>().observeOpen().first().single()
            assertEquals(PurchaseOrderStatus.DRAFT, po.status)
            assertEquals(ribbon, graph<PurchaseOrderRepository>().observeItems(po.id).first().single().productId)
        }
    }

    @Test
    fun newSalesOrderAndPurchaseOrderFromTheirScreensThenReceive() {
        rule.started()
        val bowl = seedProduct("Bowl", 10, 150_00)
        runBlocking {
            val now = System.currentTimeMillis()
            graph<SupplierRepository>().save(SupplierEntity(name = "Craft House", createdAt = now, updatedAt = now))
        }
        // Called before any screen is opened, ahead of the dialog-heavy flow below.
        rule.fitSystemWindows()
        openOrders()
        rule.awaitText("New SO")
        rule.onNodeWithText("New SO", useUnmergedTree = true).performClick()
        rule.awaitText("New Sales Order")
        rule.onAllNodesWithContentDescription("Add").onFirst().performClick()
        // Opens the first text field inside the item dialog, then picks the product from the list
        // that drops down. `onLast` skips any other matching text.
        rule.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).onFirst().performClick()
        rule.onAllNodesWithText("Bowl").onLast().performClick()
        // The quantity (2) and rate (150) fields are found by the content descriptions "Inventory"
        // and "Customers", and the last match is used for the rate.
        rule.onNodeWithContentDescription("Inventory").performTextInput("2")
        rule.onAllNodesWithContentDescription("Customers").onLast().performTextInput("150")
        rule.onAllNodesWithContentDescription("Add").onLast().performClick()
        rule.awaitText("Save Order")
        rule.onNodeWithText("Save Order").performClick()
        // The saved order stays in DRAFT with "Confirm & Reserve" still offered, so it holds no
        // stock.
        rule.awaitText("DRAFT")
        rule.awaitText("Confirm & Reserve")
        rule.back()

        rule.awaitText("Purchase")
        rule.onNodeWithText("Purchase").performClick()
        rule.awaitText("New PO")
        rule.onNodeWithText("New PO", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Supplier: Select").performClick()
        rule.onNodeWithText("Craft House").performClick()
        rule.onNodeWithText("Add item").performClick()
        rule.onNodeWithText("Product: Select").performClick()
        rule.onAllNodesWithText("Bowl").onLast().performClick()
        rule.onNodeWithText("Quantity").performTextInput("6")
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("Save Order").performClick()
        rule.awaitText("Mark as Ordered")
        rule.onNodeWithText("Mark as Ordered").performClick()
        rule.awaitText("Receive All")
        rule.onNodeWithText("Receive All").performClick()
        rule.awaitText("Status: RECEIVED")
        // The DRAFT sales order never reserved anything, so receiving all 6 on the purchase order
        // gives 10 + 6 = 16.
        assertEquals(16L, runBlocking { graph<ProductRepository>().getById(bowl)!!.sellableQty })
    }
}
