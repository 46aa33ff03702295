/*
 * Launches MainActivity on a fresh install and waits up to ten seconds for the dashboard's
 * "Today's Sales" text. It then checks that all five bottom bar labels exist and saves a natively
 * rendered screenshot to target/start-screen.png.
 */
package com.elriza.goyalgiftinventory

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: a fresh install is in its trial, so the gate lets the user onto the dashboard. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun freshInstallOpensOnDashboardInsideBottomBar() {
        // Polls the semantics tree until a node with this text exists, failing after 10 000 ms.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Today's Sales").fetchSemanticsNodes().isNotEmpty() }
        listOf("Dashboard", "Products", "Sales", "Customers", "More").forEach { rule.onNodeWithText(it).assertExists() }
        screenshot(rule, "target/start-screen.png")
        println("Start screen saved to " + java.io.File("target/start-screen.png").absolutePath)
    }
}
