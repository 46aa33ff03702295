/*
 * Hosts the Compose UI. It turns on edge-to-edge drawing with dark-style maroon status and
 * navigation bars, then sets AppScaffold as the whole content.
 */
package com.elriza.goyalgiftinventory

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.toArgb
import com.elriza.goyalgiftinventory.ui.theme.MaroonDeep
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Hilt performs field injection inside super.onCreate(), so nothing injected is ready before
     * that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar + nav bar solid maroon that does not adapt to system theme.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(MaroonDeep.toArgb()),
            navigationBarStyle = SystemBarStyle.dark(MaroonDeep.toArgb()),
        )
        // Runs after the bar styles are applied, so AppScaffold is laid out edge to edge from its
        // first frame.
        setContent { AppScaffold() }
    }
}
