package com.elriza.goyalgiftinventory

import androidx.compose.ui.test.junit4.createAndroidComposeRule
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

/** Sales from the screens: the list, its search, and the sale's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SalesFlowTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun listSearchAndDetail() {
        rule.awaitText("Today's Sales")
        awaitSeeded()
        val candle = seedProduct("Candle", 10, 100_00)
        val saleId = runBlocking {
            graph<SaleRepository>().createSale(CreateSaleRequest(1L, "Cash Customer", null,
                listOf(SaleLineDraft(candle, "Candle", null, "pcs", false, 3, 100_00)), paidMinor = 100_00, paymentMethod = PaymentMethod.CASH))
        }
        val invoice = runBlocking { graph<SaleRepository>().observeById(saleId).first()!!.invoiceNumber }
        rule.onNodeWithText("Sales", useUnmergedTree = true).performClick()
        rule.awaitText(invoice, substring = true)
        rule.onNodeWithText("Search sales").performTextInput("nobody")
        rule.awaitText(invoice, present = false, substring = true)
        rule.onNodeWithText("Search sales").performTextReplacement("Cash")
        rule.awaitText(invoice, substring = true)
        rule.onNodeWithText(invoice, substring = true).performClick()
        rule.awaitText("Grand total: ₹300.00")
    }
}
