package com.elriza.goyalgiftinventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.license.LicenseGateState
import com.elriza.goyalgiftinventory.license.LicenseGateViewModel
import com.elriza.goyalgiftinventory.license.UnlockScreen
import com.elriza.goyalgiftinventory.ui.navigation.GgcNavHost
import com.elriza.goyalgiftinventory.ui.settings.AppRootViewModel
import com.elriza.goyalgiftinventory.ui.theme.GoyalGiftTheme

/** The Compose root: the theme, then the license gate, and behind it the app's navigation. */
@Composable
fun AppScaffold(
    rootViewModel: AppRootViewModel = hiltViewModel(),
    gateViewModel: LicenseGateViewModel = hiltViewModel(),
) {
    val darkMode by rootViewModel.darkModeEnabled.collectAsState()
    val gate by gateViewModel.state.collectAsState()
    GoyalGiftTheme(darkTheme = darkMode) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            when (val state = gate) {
                LicenseGateState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                LicenseGateState.Allowed, is LicenseGateState.TrialActive -> GgcNavHost()
                is LicenseGateState.Expired -> UnlockScreen(state.deviceId, gateViewModel)
            }
        }
    }
}
