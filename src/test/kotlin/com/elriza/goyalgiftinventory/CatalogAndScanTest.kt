/*
 * Drives the app's catalog and product screens through a single `MainActivity` under Robolectric.
 * It also feeds the camera, gallery and scan requests with pictures the test builds itself. Each
 * test starts the activity, moves through the screens by their visible text and content
 * descriptions, and waits for the expected text. Where the screen alone can't show it, the test
 * then reads the app's repositories through `graph` to check stock, movements or the stored image
 * path. The tall, narrow screen qualifier lets long forms lay out in one column with less
 * scrolling.
 */
package com.elriza.goyalgiftinventory

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Catalog screens, product edit, and the camera-fed barcode scan and text capture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1000dp")
class CatalogAndScanTest {
    /**
     * A fresh `MainActivity` comes with this rule for every test, so each test begins from the
     * app's start screen.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()



    /** Hands the camera's picture back, as the system camera does for TakePicturePreview. */
    private fun takePicture(format: BarcodeFormat, content: String) {
        // Encodes the content as a 300-pixel-wide symbol. QR codes are square at 300×300, while
        // linear formats such as CODE_128 only need 120 pixels of height.
        val matrix = MultiFormatWriter().encode(content, format, 300, if (format == BarcodeFormat.QR_CODE) 300 else 120)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // Copies the bit matrix pixel by pixel: a set bit becomes black and a clear bit becomes
        // white, giving a clean two-tone image the scanner can decode.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // The button is pressed first, so the activity result returned on the next line answers a
        // request that has already been launched.
        rule.onNodeWithText("Take Picture").performClick()
        rule.returnActivityResult(Intent().putExtra("data", bitmap))
    }

    @Test
    fun categoriesBrandsAndUnits() {
        rule.started()
        // Each name is created, renamed and archived in turn, and the test waits for the list to
        // show each result before the next step.
        rule.openMore("Categories")
        rule.onNodeWithText("New name").performTextInput("Toys")
        rule.onNodeWithText("Save").performClick()
        rule.awaitText("Toys")
        rule.onNodeWithText("Edit").performClick()
        rule.onNodeWithText("Rename").performTextReplacement("Soft Toys")
        rule.onNodeWithText("Save").performClick()
        rule.awaitText("Soft Toys")
        rule.onNodeWithText("Archive").performClick()
        rule.awaitText("Archived")
        rule.back()
        // The hub may not fit on screen, so the scrollable container is scrolled until the Brands
        // entry exists before it is clicked.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Brands"))
        rule.onNodeWithText("Brands").performClick()
        rule.onNodeWithText("New name").performTextInput("Archies")
        rule.onNodeWithText("Save").performClick()
        rule.awaitText("Archies")
        rule.back()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Units"))
        rule.onNodeWithText("Units").performClick()
        // "Kilogram" appears before any unit is added, which shows that the units list comes with
        // built-in entries.
        rule.awaitText("Kilogram")
        rule.onNodeWithText("Unit name").performTextInput("Hamper")
        rule.onNodeWithText("Short code").performTextInput("hmp")
        rule.onNodeWithText("Add Unit").performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Hamper"))
        // A unit added by hand is marked "Custom", which sets it apart from the built-in ones.
        rule.awaitText("Custom")
    }

    @Test
    fun scanFromTheListOpensANewProductAndTextCaptureFillsTheName() {
        rule.started()
        rule.onNodeWithText("Products", useUnmergedTree = true).performClick()
        rule.onNodeWithContentDescription("Scan Barcode").performClick()
        // A CODE_128 picture returned to the list's scan button should open a new product form
        // with the decoded code already filled in.
        takePicture(BarcodeFormat.CODE_128, "8901234567890")
        rule.awaitText("Add Product")
        rule.awaitText("8901234567890")
        rule.onNodeWithText("Scan Text").performClick()
        // The text-capture picture here is a QR symbol carrying the product name; the test expects
        // that name to land in the Name field.
        takePicture(BarcodeFormat.QR_CODE, "Musical Box")
        rule.awaitText("Musical Box")
        // The name is edited after capture. The barcode is then scanned again, and the last two
        // waits check that the rescan replaces the code while the edited name is kept.
        rule.onNode(hasText("Name")).performTextReplacement("Musical Box Set")
        rule.onNodeWithContentDescription("Scan Barcode").performScrollTo().performClick()
        takePicture(BarcodeFormat.CODE_128, "8901234567891")
        rule.awaitText("8901234567891")
        rule.awaitText("Musical Box Set")
    }

    @Test
    fun editingAProductKeepsItsStockAndHistory() {
        rule.started()
        // The returned id is used later to read the product back from the repository after the
        // screen edit.
        val id = seedProduct("Frame", 7, 100_00)
        rule.onNodeWithText("Products", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Frame").performClick()
        rule.onNodeWithContentDescription("Edit").performClick()
        rule.awaitText("Edit Product")
        rule.onNode(hasText("Name")).performTextReplacement("Photo Frame")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save Product"))
        rule.onNodeWithText("Save Product").performClick()
        rule.awaitText("Photo Frame")
        runBlocking {
            val p = graph<ProductRepository>().getById(id)!!
            // Stock is unchanged, and there is still exactly one movement for the product, so
            // saving an edit added no stock movement.
            assertEquals(7L, p.sellableQty)
            assertEquals(1, graph<com.elriza.goyalgiftinventory.data.repository.StockRepository>().observeMovements(id).first().size)
        }
    }

    @Test
    fun stockAdjustmentNeedsStockForACutAndAGalleryPhotoIsStored() {
        rule.started()
        rule.fitSystemWindows()
        val id = seedProduct("Globe", 2, 100_00)
        rule.onNodeWithText("Products", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Globe").performClick()
        rule.awaitText("Sellable: 2 pcs")
        rule.onNodeWithText("Adjust Stock").performClick()
        // A cut of 3 from a sellable 2 would go below zero, so the adjustment is refused with a
        // message containing "counter negative" and the count stays at 2.
        rule.onNodeWithText("Change (+/-)").performTextInput("-3")
        rule.onNodeWithText("Reason").performTextInput("count")
        rule.onNodeWithText("Apply").performClick()
        rule.awaitText("counter negative", substring = true)
        rule.onNodeWithText("Adjust Stock").performClick()
        // Adding 4 to the unchanged 2 gives the expected 6, and the movement list shows the
        // adjustment's type.
        rule.onNodeWithText("Change (+/-)").performTextInput("4")
        rule.onNodeWithText("Apply").performClick()
        rule.awaitText("Sellable: 6 pcs")
        rule.awaitText("POSITIVE_ADJUSTMENT")

        // Writes a real 40×40 PNG into the app's cache directory so the gallery result points at a
        // readable, non-empty file.
        val picture = java.io.File(ApplicationProvider.getApplicationContext<GgcApplication>().cacheDir, "globe.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        rule.onNodeWithContentDescription("Edit").performClick()
        rule.awaitText("Edit Product")
        rule.onNodeWithText("Gallery").performClick()
        // The gallery pick is answered with a file URI to that PNG, as a content chooser returns
        // its pick in the intent's data.
        rule.returnActivityResult(Intent().setData(android.net.Uri.fromFile(picture)))
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save Product"))
        rule.onNodeWithText("Save Product").performClick()
        // The sellable count still reads 6 after saving the edit, so changing the photo does not
        // touch stock.
        rule.awaitText("Sellable: 6 pcs")
        val stored = runBlocking { graph<ProductRepository>().getById(id)!!.imagePath }
        // The product must end with a stored image path whose file has content, not just a
        // remembered URI.
        assertEquals(true, stored != null && java.io.File(stored).length() > 0)
    }
}
