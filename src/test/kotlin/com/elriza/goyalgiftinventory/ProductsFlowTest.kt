/*
 * Drives the product screens end to end on a fixed 411×891 dp screen. Saving an empty form must be
 * refused first. A filled form then creates one product, which is checked through the list filters
 * and search, opened in its detail, and archived. The screens are driven through the Compose test
 * rule, and the end state is read directly from ProductRepository through graph, so the test
 * checks both what is shown and what was stored.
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
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Products from the screens: add (an empty name refused), list filters, detail and archive. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductsFlowTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Scrolls the scrollable container until the labelled field comes into view, then types into
     * it, so a field below the visible area is still reached.
     */
    private fun field(label: String, text: String) {
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        rule.onNodeWithText(label).performTextInput(text)
    }

    @Test
    fun addProductThenFilterOpenAndArchiveIt() {
        rule.started()
        rule.onNodeWithText("Products", useUnmergedTree = true).performClick()
        rule.onNodeWithContentDescription("Add Product").performClick()
        rule.awaitText("Save Product")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save Product"))
        // Saving with every field empty must be refused, and the required-name error is awaited
        // before the form is filled.
        rule.onNodeWithText("Save Product").performClick()
        rule.awaitText("Product name is required")

        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Name"))
        rule.onNodeWithText("Name").performTextInput("Teddy Bear")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Unit: Select"))
        rule.onNodeWithText("Unit: Select").performClick()
        rule.onNodeWithText("Piece").performClick()
        field("Selling Price", "350")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Opening Stock"))
        // Replacing the text rather than typing overwrites anything the field already holds, so
        // the value cannot be appended to. An opening stock of 5 against a minimum of 6 puts the
        // product below its level.
        rule.onNode(hasText("Opening Stock")).performTextReplacement("5")
        rule.onNode(hasText("Min Stock Level")).performTextReplacement("6")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save Product"))
        rule.onNodeWithText("Save Product").performClick()

        rule.awaitText("Teddy Bear")
        rule.awaitText("Stock 5", substring = true)
        // Low Stock must keep the product because 5 is under 6. Inactive must hide it because a
        // new product is active. All restores the full list, and the lower-case "ted" must still
        // match the product.
        rule.onNodeWithText("Low Stock").performClick()
        rule.awaitText("Teddy Bear")
        rule.onNodeWithText("Inactive").performClick()
        rule.awaitText("Teddy Bear", present = false)
        rule.onNodeWithText("All").performClick()
        rule.onNodeWithText("Search products").performTextInput("ted")
        rule.awaitText("Teddy Bear")
        rule.onNodeWithText("Teddy Bear").performClick()

        rule.awaitText("Sellable: 5 pcs")
        rule.awaitText("OPENING_STOCK")
        rule.onNodeWithText("Archive").performClick()
        rule.awaitText("Archived")
        // single() fails unless exactly one product is stored. Archiving must clear isActive and
        // leave the minimum level at 6.
        val product = runBlocking { graph<ProductRepository>().observeAll().first().single() }
        assertEquals(false, product.isActive)
        assertEquals(6L, product.minStockLevel)
    }
}
