/*
 * Covers three flows on a 320×1000 dp screen, each starting from data seeded through the
 * repositories: a return against a sale, restoring and disposing damaged stock, and exporting
 * stock movements to a CSV file. Results are checked in stored product quantities, the customer
 * balance and the written file. started runs the rule's start step and then fitSystemWindows
 * before any test touches the screen.
 */
package com.elriza.goyalgiftinventory

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.elriza.goyalgiftinventory.data.entity.DamageType
import com.elriza.goyalgiftinventory.data.repository.CreateSaleRequest
import com.elriza.goyalgiftinventory.data.repository.DamageRepository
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
import org.robolectric.annotation.Config
import java.io.File

/** A sales return, damage restore and dispose, and a CSV export, from the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1000dp")
class ReturnsDamageExportTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun started() {
        rule.started()
        rule.fitSystemWindows()
    }

    @Test
    fun salesReturnPutsGoodStockBackAndCreditsTheCustomer() {
        started()
        val candle = seedProduct("Candle", 10, 100_00)
        val invoice = runBlocking {
            val sales = graph<SaleRepository>()
            // Sells 4 candles at ₹100 each to customer 1 with no paid amount given, leaving 6 in
            // stock and ₹400 on the customer's balance.
            val id = sales.createSale(CreateSaleRequest(1L, "Cash Customer", null, listOf(SaleLineDraft(candle, "Candle", null, "pcs", false, 4, 100_00))))
            sales.observeById(id).first()!!.invoiceNumber
        }
        rule.onNodeWithText("Sales", useUnmergedTree = true).performClick()
        rule.onNodeWithText(invoice, substring = true).performClick()
        // Polls for up to ten seconds until a node described as Return Items exists, and only then
        // clicks it.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Return Items").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Return Items").performClick()
        rule.awaitText("Return qty")
        rule.onNodeWithText("Return qty").performTextInput("3")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Submit Return"))
        rule.onNodeWithText("Submit Return").performClick()
        rule.awaitText("Return qty", present = false)
        // 6 left after the sale plus 3 returned gives 9. Crediting 3 × ₹100 takes the ₹400 balance
        // down to ₹100.
        assertEquals(9L, runBlocking { graph<ProductRepository>().getById(candle)!!.sellableQty })
        assertEquals(100_00L, runBlocking { graph<com.elriza.goyalgiftinventory.data.repository.CustomerRepository>().getBalance(1L) })
    }

    @Test
    fun damageDetailRestoresAndDisposesPartRefusingMoreThanRemains() {
        started()
        val vase = seedProduct("Vase", 10, 400_00)
        // Moves 5 of the 10 vases to damaged stock, leaving 5 sellable and 5 remaining in the
        // record.
        runBlocking { graph<DamageRepository>().recordDamage(vase, "Vase", null, 5, 200_00, DamageType.BREAKAGE, "dropped", null) }
        rule.openMore("Damaged Stock")
        rule.onNodeWithText("Vase").performClick()
        rule.awaitText("Remaining: 5")
        rule.onNodeWithText("Restore").performClick()
        rule.onNodeWithText("Quantity").performTextInput("2")
        rule.onNodeWithText("Confirm").performClick()
        rule.awaitText("Remaining: 3")
        rule.onNodeWithText("Dispose").performClick()
        // Disposing 4 exceeds the 3 remaining, so it must be refused and Remaining must stay at 3.
        rule.onNodeWithText("Quantity").performTextInput("4")
        rule.onNodeWithText("Confirm").performClick()
        rule.awaitText("Remaining: 3")
        rule.onNodeWithText("Dispose").performClick()
        rule.onNodeWithText("Quantity").performTextInput("1")
        rule.onNodeWithText("Confirm").performClick()
        rule.awaitText("Remaining: 2")
        // Sellable is 10 − 5 + 2 restored = 7. Damaged is 5 − 2 restored − 1 disposed = 2.
        val p = runBlocking { graph<ProductRepository>().getById(vase)!! }
        assertEquals(7L, p.sellableQty)
        assertEquals(2L, p.damagedQty)
    }

    @Test
    fun exportWritesTheCsvToThePickedDocument() {
        started()
        seedProduct("Candle", 10, 100_00)
        rule.openMore("Export Data (CSV)")
        rule.onNodeWithText("Stock Movements").performClick()
        // the picked type outlives the activity being recreated while the picker is open
        rule.activityRule.scenario.recreate()
        val target = File(ApplicationProvider.getApplicationContext<GgcApplication>().filesDir, "picked.csv")
        // Returns a result to the pending picker that points at a file in the app's files
        // directory, as if the user had chosen it.
        rule.returnActivityResult(Intent().setData(Uri.fromFile(target)))
        // Polls until the file exists with exactly two non-blank lines, failing after ten seconds.
        rule.waitUntil(10_000) { target.exists() && target.readText().lines().count { it.isNotBlank() } == 2 }
        assertEquals(true, target.readText().contains("Candle"))
    }
}
