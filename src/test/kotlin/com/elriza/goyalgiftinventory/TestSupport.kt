package com.elriza.goyalgiftinventory

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import java.io.File

/** Draws the activity's window into a PNG (captureToImage times out under Robolectric). */
fun screenshot(rule: AndroidComposeTestRule<*, MainActivity>, path: String) {
    rule.waitForIdle()
    rule.runOnUiThread {
        val root = rule.activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
