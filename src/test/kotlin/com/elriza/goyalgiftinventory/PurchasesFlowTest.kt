/*
 * Exercises purchases through MainActivity on a narrow, tall screen. The first test builds a
 * purchase in the form, pays part of it and returns part of the goods. After each step it checks
 * the candle's sellable quantity and the supplier balance, read directly from the repositories.
 * The second test creates a purchase in code and checks list search and a cancel with a reason.
 * Repository amounts are in minor units, so 150_00 is ₹150.00.
 */
package com.elriza.goyalgiftinventory

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.PurchaseStatus
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Purchases from the screens: a new purchase with other charges, a payment and a return. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1400dp")
class PurchasesFlowTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun purchaseThenPayAndReturnPart() {
        rule.started()
        // The candle starts with zero stock, so every later quantity comes only from this purchase
        // and its return.
        val candle = seedProduct("Candle", 0, 100_00)
        val supplierId = runBlocking {
            val now = System.currentTimeMillis()
            graph<SupplierRepository>().save(SupplierEntity(name = "Artisan Co", createdAt = now, updatedAt = now))
        }
        rule.fitSystemWindows()
        rule.openMore("Purchases")
        rule.onNodeWithContentDescription("New Purchase").performClick()
        rule.awaitText("Save Purchase")
        // Saving before any line is added must be refused with the "Add at least one item"
        // message.
        rule.onNodeWithText("Save Purchase").performClick()
        rule.awaitText("Add at least one item")
        rule.onNodeWithText("Select Supplier").performClick()
        // The supplier name can match more than one node, and onNodeWithText fails on several
        // matches, so the last match is clicked.
        rule.onAllNodesWithText("Artisan Co").onLast().performClick()
        rule.onNodeWithText("Supplier Invoice #").performTextInput("AC-9")
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("Product").performClick()
        rule.onAllNodesWithText("Candle").onFirst().performClick()
        rule.onNodeWithText("Qty").performTextReplacement("5")
        rule.onNodeWithText("Cost per unit (₹)").performTextReplacement("40")
        // The first Add opened the line dialog. More than one node now reads Add, so the last
        // match is clicked to confirm the line.
        rule.onAllNodesWithText("Add").onLast().performClick()
        rule.onNodeWithText("Other Charges (₹)").performTextInput("50")
        rule.onNodeWithText("Paid Amount (₹)").performTextInput("100")
        // 5 × ₹40 = ₹200, plus ₹50 other charges, gives ₹250, and the form must show this total
        // before saving.
        rule.awaitText("₹250.00")
        rule.onNodeWithText("Save Purchase").performClick()

        rule.awaitText("Artisan Co")
        rule.awaitText("Return")
        assertEquals(5L, runBlocking { graph<ProductRepository>().getById(candle)!!.sellableQty })
        // ₹250 owed less the ₹100 paid at save leaves ₹150 on the supplier balance.
        assertEquals(150_00L, runBlocking { graph<SupplierRepository>().getBalance(supplierId) })

        rule.onNodeWithText("Pay").performClick()
        rule.onNodeWithText("Amount").performTextInput("50")
        rule.onNodeWithText("Payment Method").performClick()
        rule.onNodeWithText("CARD").performClick()
        rule.onAllNodesWithText("Pay").onLast().performClick()
        // Polls the stored balance until it reaches ₹150 − ₹50 = ₹100, failing after ten seconds.
        rule.waitUntil(10_000) { runBlocking { graph<SupplierRepository>().getBalance(supplierId) } == 100_00L }
        val purchaseId = runBlocking { graph<PurchaseRepository>().observeAll().first().single().id }
        // The purchase must carry two payments: CASH for the amount paid in the form and CARD for
        // the later one. Sorting by enum order keeps the comparison independent of the order in
        // which they are stored.
        assertEquals(listOf(PaymentMethod.CASH, PaymentMethod.CARD),
            runBlocking { graph<PurchaseRepository>().observePaymentsForPurchase(purchaseId).first().map { it.paymentMethod }.sorted() })

        rule.onNodeWithText("Return").performClick()
        rule.awaitText("Save Return")
        rule.onNodeWithText("Return qty").performTextInput("2")
        // the typed quantity is still shown after the activity is recreated
        rule.activityRule.scenario.recreate()
        rule.awaitText("Save Return")
        rule.onNodeWithText("Return qty").assert(hasText("2"))
        rule.onNodeWithText("Save Return").performClick()
        // Returning 2 of 5 candles leaves 3 sellable. 2 × ₹40 = ₹80 comes off the ₹100 balance,
        // leaving ₹20.
        rule.waitUntil(10_000) { runBlocking { graph<ProductRepository>().getById(candle)!!.sellableQty } == 3L }
        assertEquals(20_00L, runBlocking { graph<SupplierRepository>().getBalance(supplierId) })
        // After a return the detail still offers Record Payment but no longer shows Cancel, and
        // the status becomes PARTIALLY_RETURNED.
        rule.awaitText("Record Payment")
        rule.awaitText("Cancel", present = false)
        assertEquals(PurchaseStatus.PARTIALLY_RETURNED, runBlocking { graph<PurchaseRepository>().observeAll().first().single().status })
    }

    @Test
    fun purchasesListSearchAndCancelOnce() {
        rule.started()
        rule.fitSystemWindows()
        val candle = seedProduct("Candle", 0, 100_00)
        runBlocking {
            val now = System.currentTimeMillis()
            val supplierId = graph<SupplierRepository>().save(SupplierEntity(name = "Artisan Co", createdAt = now, updatedAt = now))
            // Creates the purchase through the repository rather than the form: 4 candles at ₹40
            // each under invoice AC-12.
            graph<com.elriza.goyalgiftinventory.data.repository.PurchaseRepository>().createPurchase(
                com.elriza.goyalgiftinventory.data.repository.CreatePurchaseRequest(supplierId, "Artisan Co", null,
                    listOf(com.elriza.goyalgiftinventory.data.repository.PurchaseLineDraft(candle, "Candle", null, "pcs", false, 4, 40_00)),
                    supplierInvoiceNumber = "AC-12"))
        }
        rule.openMore("Purchases")
        rule.awaitText("AC-12", substring = true)
        // A search with no match must empty the list. The lower-case "artisan" must then find the
        // purchase through its supplier name.
        rule.onNodeWithText("Search purchases").performTextInput("nobody")
        rule.awaitText("AC-12", present = false, substring = true)
        rule.onNodeWithText("Search purchases").performTextReplacement("artisan")
        rule.onNodeWithText("AC-12", substring = true).performClick()
        rule.awaitText("Return")
        // Cancel opens a dialog asking for a reason, Cancel Purchase confirms it, and the status
        // line must then show the reason.
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Reason").performTextInput("Wrong bill")
        rule.onNodeWithText("Cancel Purchase").performClick()
        rule.awaitText("CANCELLED: Wrong bill")
        // Cancelling takes back the 4 received candles, so sellable stock returns to its seeded 0.
        assertEquals(0L, runBlocking { graph<ProductRepository>().getById(candle)!!.sellableQty })
    }
}
