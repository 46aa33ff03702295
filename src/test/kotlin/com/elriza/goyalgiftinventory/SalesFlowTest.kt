/*
 * Tests sales through MainActivity. One test builds a two-line sale in the form, with a line
 * discount, a bill discount and a part payment. The other creates a sale in code, finds it through
 * list search, then records a payment and a cancel from its detail. Each step is checked both on
 * screen and in repository data: stock, customer 1's balance, payment methods and the audit log.
 */
package com.elriza.goyalgiftinventory

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.repository.AuditLogger
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.Calendar
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.repository.CreateSaleRequest
import com.elriza.goyalgiftinventory.data.repository.SaleLineDraft
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sales from the screens: a new sale, the list and its search, and the detail's payment and cancel. */
@RunWith(RobolectricTestRunner::class)

@Config(qualifiers = "w320dp-h1000dp")
class SalesFlowTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Adds one line through the item dialog. It opens the dialog, picks the first node with the
     * product's name, types the quantity and confirms. It then waits for the chooser to close, so
     * the next call starts from the form.
     */
    private fun addItem(product: String, qty: String) {
        rule.onNodeWithText("Add item").performClick()
        rule.onNodeWithText("Choose product").performClick()
        rule.onAllNodesWithText(product).onFirst().performClick()
        rule.onNodeWithText("Quantity").performTextInput(qty)
        rule.onNodeWithText("Add").performClick()
        rule.awaitText("Choose product", present = false)
    }

    @Test
    fun createSaleWithTwoLinesDiscountsAndPayment() {
        rule.started()
        val candle = seedProduct("Candle", 10, 100_00)
        val lamp = seedProduct("Lamp", 5, 250_00)
        rule.fitSystemWindows()
        rule.onNodeWithText("Sales", useUnmergedTree = true).performClick()
        rule.onNodeWithContentDescription("New Sale").performClick()
        rule.awaitText("Finalize & Save")
        rule.onNodeWithText("Finalize & Save").performClick()
        // Saving with no lines must be refused with "Add at least one item".
        rule.awaitText("Add at least one item")

        addItem("Candle", "3")
        addItem("Lamp", "2")
        // Index 0 is the first line, the candle, which gets a rate of ₹90 and a line discount of
        // ₹50.
        rule.onAllNodesWithText("Rate")[0].performTextReplacement("90")
        rule.onAllNodesWithText("Disc")[0].performTextReplacement("50")
        rule.onNodeWithText("Bill discount (Rs)").performTextInput("20")
        rule.onNodeWithText("Paid amount (Rs)").performTextInput("300")
        // Candle 3 × ₹90 − ₹50 = ₹220 and lamp 2 × ₹250 = ₹500, sum ₹720. Less the ₹20 bill
        // discount, that gives ₹700.
        rule.awaitText("₹700.00")
        rule.onNodeWithText("Finalize & Save").performClick()

        // As the first sale, it must get sequence 000001 in an invoice number carrying the current
        // calendar year.
        rule.awaitText("GGC-${Calendar.getInstance().get(Calendar.YEAR)}-000001")
        rule.awaitText("Grand total: ₹700.00")
        runBlocking {
            val products = graph<ProductRepository>()
            assertEquals(7L, products.getById(candle)!!.sellableQty)
            assertEquals(3L, products.getById(lamp)!!.sellableQty)
            // Stock falls to 10 − 3 = 7 candles and 5 − 2 = 3 lamps. ₹700 less the ₹300 paid
            // leaves ₹400 owed by customer 1.
            assertEquals(400_00L, graph<CustomerRepository>().getBalance(1L))
            // Saving the sale must also write a SALE CREATED audit entry.
            assertTrue(graph<AuditLogger>().observeAll().first().any { it.entityType == AuditEntityType.SALE && it.action == AuditAction.CREATED })
        }
    }

    @Test
    fun listSearchThenPayAndCancelFromTheDetail() {
        rule.started()
        val candle = seedProduct("Candle", 10, 100_00)
        val saleId = runBlocking {
            graph<SaleRepository>().createSale(CreateSaleRequest(1L, "Cash Customer", null,
                listOf(SaleLineDraft(candle, "Candle", null, "pcs", false, 3, 100_00)), paidMinor = 100_00, paymentMethod = PaymentMethod.CASH))
        }
        val invoice = runBlocking { graph<SaleRepository>().observeById(saleId).first()!!.invoiceNumber }
        rule.onNodeWithText("Sales", useUnmergedTree = true).performClick()
        rule.awaitText(invoice, substring = true)
        // A search with no match must hide the sale. "Cash" then matches the customer name.
        rule.onNodeWithText("Search sales").performTextInput("nobody")
        rule.awaitText(invoice, present = false, substring = true)
        rule.onNodeWithText("Search sales").performTextReplacement("Cash")
        rule.awaitText(invoice, substring = true)
        rule.onNodeWithText(invoice, substring = true).performClick()
        rule.awaitText("Grand total: ₹300.00")

        rule.fitSystemWindows()
        rule.onNodeWithContentDescription("Record Payment").performClick()
        rule.onNodeWithText("Amount").performTextInput("150")
        rule.onNodeWithText("Payment method").performClick()
        rule.onNodeWithText("UPI").performClick()
        rule.onNodeWithText("Record").performClick()
        // ₹100 paid at creation plus ₹150 by UPI gives ₹250 paid, leaving ₹50 on customer 1's
        // balance.
        rule.awaitText("Paid: ₹250.00")
        assertEquals(listOf(PaymentMethod.CASH, PaymentMethod.UPI),
            runBlocking { graph<SaleRepository>().observePaymentsForSale(saleId).first().map { it.paymentMethod }.sorted() })
        assertEquals(50_00L, runBlocking { graph<CustomerRepository>().getBalance(1L) })

        rule.onNodeWithContentDescription("Cancel Sale").performClick()
        rule.onNodeWithText("Reason").performTextInput("Wrong items")
        // The action above was found by content description. This node matched by text is the
        // dialog's confirm button.
        rule.onNodeWithText("Cancel Sale").performClick()
        rule.awaitText("Status: CANCELLED")
        // Cancelling puts the 3 sold candles back, so stock returns to 10.
        assertEquals(10L, runBlocking { graph<ProductRepository>().getById(candle)!!.sellableQty })
    }
}
