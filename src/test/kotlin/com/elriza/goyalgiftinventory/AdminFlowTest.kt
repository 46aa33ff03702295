/*
 * Drives MainActivity under Robolectric to check two things: that screen actions reach the
 * repositories, and that stored data reaches the screens. Each test starts the app and acts
 * through the UI. It then reads results back through repositories obtained with graph<T>(),
 * polling or waiting for text because writes and flows finish asynchronously. The qualifiers fix a
 * tall phone-sized screen for every run.
 */
package com.elriza.goyalgiftinventory

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.elriza.goyalgiftinventory.data.entity.DamageType
import com.elriza.goyalgiftinventory.data.repository.CreateSaleRequest
import com.elriza.goyalgiftinventory.data.repository.DamageRepository
import com.elriza.goyalgiftinventory.data.repository.SaleLineDraft
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import com.elriza.goyalgiftinventory.ui.reports.ReportType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** Settings, damaged stock, audit history and reports from the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AdminFlowTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Starts the app first, then opens the named row of More.
     */
    private fun openMore(row: String) {
        rule.started()
        rule.openMore(row)
    }

    @Test
    fun settingsChangeTheInvoiceNumberDarkModeAndNegativeStock() {
        openMore("Settings")
        // Waiting for a field label ensures the settings form has loaded before any text is
        // replaced.
        rule.awaitText("Invoice Prefix")
        rule.onNode(hasText("Business Name")).performTextReplacement("Goyal Gifts")
        rule.onNode(hasText("Invoice Prefix")).performTextReplacement("GG")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save"))
        val settings = graph<SettingsRepository>()
        // Polls the stored row every 20 ms, letting Compose go idle between checks, and fails
        // after 5 seconds with "setting not stored". The polling is needed because the click
        // returns before the write can be read back.
        fun stored(check: (com.elriza.goyalgiftinventory.data.entity.AppSettingEntity) -> Boolean) {
            val deadline = System.currentTimeMillis() + 5_000
            while (!runBlocking { check(settings.getOnce()) }) {
                check(System.currentTimeMillis() < deadline) { "setting not stored" }
                rule.waitForIdle()
                Thread.sleep(20)
            }
        }
        rule.onNodeWithText("Save").performClick()
        stored { it.invoicePrefix == "GG" }
        // Scrolls to the last switch so the switches are on screen before clicking them.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Backup reminder"))
        rule.onNodeWithText("Dark mode").performClick()
        stored { it.darkModeEnabled }
        rule.onNodeWithText("Allow negative stock").performClick()
        stored { it.allowNegativeStock }
        val candle = seedProduct("Candle", 1, 100_00)
        runBlocking {
            assertEquals("Goyal Gifts", settings.getOnce().businessName)
            val sales = graph<SaleRepository>()
            // Sells 3 against the 1 passed to seedProduct, passing the allowNegativeStock flag
            // just stored.
            val id = sales.createSale(CreateSaleRequest(1L, "Cash Customer", null,
                listOf(SaleLineDraft(candle, "Candle", null, "pcs", false, 3, 100_00)), allowNegativeStock = settings.getOnce().allowNegativeStock))
            // First invoice after the prefix change: the prefix, the current year and a six-digit
            // sequence, i.e. "GG-" + year + "-000001".
            assertEquals("GG-${Calendar.getInstance().get(Calendar.YEAR)}-000001", sales.observeById(id).first()!!.invoiceNumber)
        }
    }

    @Test
    fun damagedStockTabsAndAuditHistory() {
        rule.started()
        val vase = seedProduct("Vase", 10, 400_00)
        // Three units damaged at 200_00 each make 600_00 minor, shown as ₹600.00 in the total and
        // in the By Product tab.
        runBlocking { graph<DamageRepository>().recordDamage(vase, "Vase", null, 3, 200_00, DamageType.BREAKAGE, "dropped", null) }
        openMore("Damaged Stock")
        rule.awaitText("Total Value: ₹600.00")
        rule.awaitText("3 units - BREAKAGE")
        rule.onNodeWithText("By Product").performClick()
        rule.awaitText("₹600.00")
        rule.onNodeWithText("By Reason").performClick()
        rule.awaitText("BREAKAGE")
        // Returns to More, where Audit History is another row.
        rule.back()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Audit History"))
        rule.onNodeWithText("Audit History").performClick()
        rule.awaitText("DAMAGE - DAMAGED")
        rule.awaitText("PRODUCT - CREATED")
        // Collects the texts of every node containing " - " in tree order. The index comparison
        // then checks that the damage entry is listed before the product's creation.
        val texts = rule.onAllNodesWithText(" - ", substring = true).fetchSemanticsNodes()
            .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString() }
        assertTrue(texts.indexOf("DAMAGE - DAMAGED") < texts.indexOf("PRODUCT - CREATED"))
    }

    @Test
    fun everyReportOpensOverItsRange() {
        rule.started()
        // A minimum level of 20, above the 10 seeded, is what the low-stock report is expected to
        // list as Candle.
        val candle = seedProduct("Candle", 10, 100_00, minLevel = 20)
        runBlocking {
            graph<SaleRepository>().createSale(CreateSaleRequest(1L, "Cash Customer", null,
                listOf(SaleLineDraft(candle, "Candle", null, "pcs", false, 2, 100_00))))
        }
        openMore("Reports")
        rule.awaitText("Report: ", substring = true)
        // For each report, opens the picker, chooses it, waits for its title and switches to the
        // 30 days range.
        ReportType.entries.forEach { type ->
            rule.onNodeWithText("Report: ", substring = true).performClick()
            // onFirst is used because the label can match more than one node while the menu is
            // open.
            rule.onAllNodesWithText(type.label).onFirst().performClick()
            rule.awaitText("Report: ${type.label}")
            rule.onNodeWithText("30 days").performClick()
            // Only reports expected to list the seeded product or the sale's customer are checked
            // for content; the rest only have to open.
            val expected = when (type) {
                ReportType.SALES_BY_PRODUCT, ReportType.INVENTORY_CURRENT_STOCK, ReportType.INVENTORY_VALUATION,
                ReportType.INVENTORY_LOW_STOCK -> "Candle"
                ReportType.SALES_BY_CUSTOMER, ReportType.FINANCIAL_RECEIVABLES -> "Cash Customer"
                else -> null
            }
            expected?.let { rule.awaitText(it) }
        }
    }
}
