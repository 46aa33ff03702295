/*
 * Covers customers, suppliers and payments from the screens under Robolectric, with a taller,
 * wider screen qualifier than the other flows. Tests seed sales and purchases through the
 * repositories so there are open bills, then use the list, detail, edit and payment screens. The
 * screens show owed amounts, signed payment entries and ledger lines. The tests then read balances
 * back from the repositories, which confirms the screens changed the stored data. The built-in
 * cash customer can be renamed but not deactivated.
 */
package com.elriza.goyalgiftinventory

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.repository.CreatePurchaseRequest
import com.elriza.goyalgiftinventory.data.repository.CreateSaleRequest
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseLineDraft
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import com.elriza.goyalgiftinventory.data.repository.SaleLineDraft
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Customers, suppliers and payments from the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PartiesFlowTest {
    /**
     * Each test starts from a new activity, and the repositories it reads reflect only that test's
     * work.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()



    @Test
    fun addCustomerThenDeactivateAndReactivateButNotTheCashCustomer() {
        rule.started()
        rule.onNodeWithText("Customers", useUnmergedTree = true).performClick()
        rule.onNodeWithContentDescription("Add Customer").performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save Customer"))
        // The first save, with an empty name, must leave the form open. The test then scrolls back
        // up to the required name field and fills it.
        rule.onNodeWithText("Save Customer").performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Name *"))
        rule.onNodeWithText("Name *").performTextInput("Riya Sharma")
        rule.onNodeWithText("Mobile").performTextInput("9876543210")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save Customer"))
        rule.onNodeWithText("Save Customer").performClick()
        rule.awaitText("Search customers")
        rule.awaitText("Riya Sharma")
        // The repository lists the built-in cash customer first and the new customer after it.
        assertEquals(listOf("Cash Customer", "Riya Sharma"), runBlocking { graph<CustomerRepository>().observeAll().first().map { it.name } })

        // A lowercase search still matches the new customer and filters the cash customer out of
        // the list.
        rule.onNodeWithText("Search customers").performTextInput("riya")
        rule.awaitText("Cash Customer", present = false)
        rule.onNodeWithText("Riya Sharma").performClick()
        rule.awaitText("Deactivate")
        rule.onNodeWithText("Deactivate").performClick()
        rule.awaitText("Reactivate")
        rule.onNodeWithText("Reactivate").performClick()
        rule.awaitText("Deactivate")
        rule.back()

        rule.onNodeWithText("Search customers").performTextReplacement("cash")
        rule.onNodeWithText("Cash Customer").performClick()
        rule.awaitText("Deactivate")
        rule.onNodeWithText("Deactivate").performClick()
        // The same deactivate button on the cash customer is refused with a message, and the
        // customer is not deactivated.
        rule.awaitText("Cash Customer cannot be deleted", substring = true)
    }

    @Test
    fun supplierOwedForAnUnpaidPurchaseAndPaymentsAgainstOpenBills() {
        rule.started()
        val candle = seedProduct("Candle", 10, 100_00)
        runBlocking {
            val now = System.currentTimeMillis()
            val supplierId = graph<SupplierRepository>().save(SupplierEntity(name = "Artisan Co", createdAt = now, updatedAt = now))
            // 4 candles at 50_00 with nothing paid leave 200_00 owed on a bill that carries a
            // supplier invoice number.
            graph<PurchaseRepository>().createPurchase(CreatePurchaseRequest(supplierId, "Artisan Co", null,
                listOf(PurchaseLineDraft(candle, "Candle", null, "pcs", false, 4, 50_00)), supplierInvoiceNumber = "AC-77"))
            // 2 candles at 100_00, unpaid, leave the cash customer with 200_00 due. That bill is
            // offered as "due ₹200.00" in the payment form.
            graph<SaleRepository>().createSale(CreateSaleRequest(1L, "Cash Customer", null,
                listOf(SaleLineDraft(candle, "Candle", null, "pcs", false, 2, 100_00))))
        }
        rule.openMore("Suppliers")
        rule.onNodeWithText("Search suppliers").performTextInput("artisan")
        rule.onNodeWithText("Artisan Co").performClick()
        rule.awaitText("We Owe ₹200.00")
        rule.back()
        // Two back presses leave the supplier detail and the suppliers list and return to the hub
        // that shows "CATALOG".
        rule.back()
        rule.awaitText("CATALOG")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Payments"))
        rule.onNodeWithText("Payments").performClick()
        rule.onNodeWithContentDescription("Add Payment").performClick()
        rule.onNodeWithText("Customer: Select").performClick()
        rule.onNodeWithText("Cash Customer").performClick()
        rule.onNodeWithText("Against bill (optional): General payment").performClick()
        rule.onNodeWithText("due ₹200.00", substring = true).performClick()
        // An amount of 0 is rejected with a message. Replacing it with 150 saves a receipt shown
        // with a plus sign.
        rule.onNodeWithText("Amount").performTextInput("0")
        rule.onNodeWithText("Save Payment").performClick()
        rule.awaitText("Enter an amount above zero")
        rule.onNodeWithText("Amount").performTextReplacement("150")
        rule.onNodeWithText("Save Payment").performClick()
        rule.awaitText("+₹150.00")

        rule.onNodeWithContentDescription("Add Payment").performClick()
        rule.onNodeWithText("To Supplier").performClick()
        rule.onNodeWithText("Supplier: Select").performClick()
        rule.onNodeWithText("Artisan Co").performClick()
        rule.onNodeWithText("Against bill (optional): General payment").performClick()
        // The supplier bill is picked by its supplier invoice number, and the 200 payment shows
        // with a minus sign.
        rule.onNodeWithText("AC-77", substring = true).performClick()
        rule.onNodeWithText("Amount").performTextInput("200")
        rule.onNodeWithText("Save Payment").performClick()
        rule.awaitText("-₹200.00")
        rule.awaitText("Artisan Co")
        runBlocking {
            // 200_00 less the 150_00 received leaves 50_00 on the customer. The supplier payment
            // clears the 200_00 owed and is also booked as paid on the purchase itself.
            assertEquals(50_00L, graph<CustomerRepository>().getBalance(1L))
            assertEquals(0L, graph<SupplierRepository>().getBalance(graph<SupplierRepository>().observeAll().first().single().id))
            assertEquals(200_00L, graph<PurchaseRepository>().observeAll().first().single().paidMinor)
        }
    }

    @Test
    fun supplierAddEditDeactivateAndCustomerLedgerAndEdit() {
        rule.started()
        rule.openMore("Suppliers")
        rule.awaitText("Add Supplier")
        rule.onNodeWithText("Add Supplier", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Name").performTextInput("Paper Mill")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save"))
        rule.onNodeWithText("Save").performClick()
        rule.awaitText("Search suppliers")
        rule.onNodeWithText("Paper Mill").performClick()
        rule.onNodeWithContentDescription("Edit").performClick()
        rule.awaitText("Edit Supplier")
        // The edit form shows the current name as its text, so the field is found by that value
        // and replaced.
        rule.onNodeWithText("Paper Mill").performTextReplacement("Paper Mills")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save"))
        rule.onNodeWithText("Save").performClick()
        rule.awaitText("Deactivate")
        rule.onNodeWithText("Deactivate").performClick()
        rule.awaitText("Reactivate")
        // The single supplier keeps the edited name after deactivation.
        assertEquals("Paper Mills", runBlocking { graph<SupplierRepository>().observeAll().first().single().name })

        val candle = seedProduct("Candle", 10, 100_00)
        runBlocking {
            val sales = graph<SaleRepository>()
            val id = sales.createSale(CreateSaleRequest(1L, "Cash Customer", null, listOf(SaleLineDraft(candle, "Candle", null, "pcs", false, 2, 100_00))))
            // A 2 × 100_00 sale with 50_00 then paid against it shows on the ledger as a 200.00
            // debit and a 50.00 credit, leaving 150.00.
            sales.recordPayment(1L, id, 50_00, PaymentMethod.CASH, null)
        }
        rule.onNodeWithText("Customers", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Cash Customer").performClick()
        rule.awaitText("Dr ₹200.00")
        rule.awaitText("Cr ₹50.00")
        rule.awaitText("Balance: ₹150.00")
        rule.onNodeWithContentDescription("Edit").performClick()
        rule.awaitText("Edit Customer")
        // Renaming the cash customer is allowed and keeps its 150.00 balance, unlike deactivating
        // it in the first test.
        rule.onNodeWithText("Cash Customer").performTextReplacement("Walk-in")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save Customer"))
        rule.onNodeWithText("Save Customer").performClick()
        rule.awaitText("Walk-in")
        rule.awaitText("Balance: ₹150.00")
    }
}
