/*
 * Helpers shared by the Robolectric Compose tests of MainActivity: they read objects out of the
 * running app's Hilt component by reflection, wait for the database's first-open seeding, add
 * products through the app's own repository, and drive the UI by waiting for text, pressing back,
 * opening More rows, answering activity results and saving screenshots. A test usually calls
 * started() first. seedProduct needs the "pcs" unit that seeding creates. Tests that open dialogs
 * or dropdowns call fitSystemWindows before opening them.
 */
package com.elriza.goyalgiftinventory

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import java.io.File
import kotlinx.coroutines.flow.first

/** Draws the activity's window into a PNG (captureToImage times out under Robolectric). */
fun screenshot(rule: AndroidComposeTestRule<*, MainActivity>, path: String) {
    // Pending composition and layout finish first, so the picture shows the settled screen;
    // drawing the view happens on the UI thread.
    rule.waitForIdle()
    rule.runOnUiThread {
        val root = rule.activity.window.decorView
        // The bitmap takes the decor view's current size, so the window must already be laid out,
        // because createBitmap rejects a zero width or height.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // PNG is lossless, so the quality argument has no effect; `use` closes the stream, and an
        // existing file at the path is overwritten.
        File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The app's own Hilt singleton graph: a scoped binding read from its generated provider field. */
inline fun <reified T> graph(fieldName: String = T::class.java.simpleName.replaceFirstChar { it.lowercase() } + "Provider"): T {
    // The default field name comes from T's simple name, so ProductRepository gives
    // "productRepositoryProvider"; a binding whose field is named otherwise must pass fieldName.
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<GgcApplication>()
    val component = app.generatedComponent()
    // A name that matches no field of the generated component throws NoSuchFieldException here.
    val field = component.javaClass.getDeclaredField(fieldName).apply { isAccessible = true }
    // Because T is reified, this cast is checked, and a binding of another type throws
    // ClassCastException here rather than later.
    return (field.get(component) as javax.inject.Provider<*>).get() as T
}

/** Waits until the database's first-open seeding (units, settings, cash customer) has finished. */
fun awaitSeeded() {
    // The database is read through the field named after its provide method, so the name is passed
    // explicitly.
    val db = graph<com.elriza.goyalgiftinventory.data.db.AppDatabase>("provideDatabaseProvider")
    val deadline = System.currentTimeMillis() + 10_000
    // Seeding counts as finished once the customer with id 1 and the settings row both exist; each
    // poll runs both queries in runBlocking, 20 ms apart.
    while (kotlinx.coroutines.runBlocking { db.customerDao().getById(1L) == null || db.appSettingDao().getOnce() == null }) {
        // After ten seconds this throws IllegalStateException and fails the test.
        check(System.currentTimeMillis() < deadline) { "database was not seeded" }
        Thread.sleep(20)
    }
}

/** Waits until [text] is shown (or, with [present] false, gone). */
fun AndroidComposeTestRule<*, MainActivity>.awaitText(text: String, present: Boolean = true, substring: Boolean = false) =
    waitUntil("'$text' shown: $present", 10_000) {
        // The unmerged tree also matches text inside merged nodes such as buttons; with present
        // false the wait ends when no node matches.
        onAllNodes(androidx.compose.ui.test.hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present
    }

/** Presses the system back button. */
fun AndroidComposeTestRule<*, MainActivity>.back() = runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

/** A product made through the app's own repository, with opening stock. */
fun seedProduct(name: String, stock: Long, priceMinor: Long, minLevel: Long = 0): Long = kotlinx.coroutines.runBlocking {
    val db = graph<com.elriza.goyalgiftinventory.data.db.AppDatabase>("provideDatabaseProvider")
    // This takes the first emission of the unit list and throws NoSuchElementException if seeding
    // has not yet created "pcs".
    val unit = db.unitDao().observeAll().first().first { it.shortCode == "pcs" }
    val now = System.currentTimeMillis()
    // The purchase price is half the selling price with integer division (999 gives 499), and the
    // Long returned by createProduct becomes the result.
    graph<com.elriza.goyalgiftinventory.data.repository.ProductRepository>().createProduct(
        com.elriza.goyalgiftinventory.data.entity.ProductEntity(name = name, unitId = unit.id, sellingPriceMinor = priceMinor,
            purchasePriceMinor = priceMinor / 2, minStockLevel = minLevel, sellableQty = stock, createdAt = now, updatedAt = now)
    )
}

/**
 * Under Robolectric, dialogs and exposed dropdown menus over an edge-to-edge window never settle
 * (their insets keep re-laying out). Tests that open them let the window fit the system bars first.
 */
fun AndroidComposeTestRule<*, MainActivity>.fitSystemWindows() =
    runOnUiThread { androidx.core.view.WindowCompat.setDecorFitsSystemWindows(activity.window, true) }

/** Waits for the dashboard and for the database's first-open seeding. */
fun AndroidComposeTestRule<*, MainActivity>.started() {
    awaitText("Today's Sales")
    // Seeding is checked separately, since the dashboard text alone doesn't show that the seeded
    // rows exist.
    awaitSeeded()
}

/** Opens one of the More screen's rows. */
fun AndroidComposeTestRule<*, MainActivity>.openMore(row: String) {
    onNodeWithText("More", useUnmergedTree = true).performClick()
    // onNode needs exactly one scrollable node on screen; the list is scrolled until the row is
    // composed, then clicked.
    onNode(androidx.compose.ui.test.hasScrollAction()).performScrollToNode(androidx.compose.ui.test.hasText(row))
    onNodeWithText(row).performClick()
}

/** Answers the activity's last request for a result, as the system picker or camera would. */
fun AndroidComposeTestRule<*, MainActivity>.returnActivityResult(data: android.content.Intent) = runOnUiThread {
    val activity = org.robolectric.Shadows.shadowOf(activity)
    // This takes the activity's most recent start-for-result intent and delivers RESULT_OK with
    // the given data back to it.
    activity.receiveResult(activity.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, data)
}
