package com.elriza.goyalgiftinventory.license

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shown once the trial has expired: the device id to quote, and a field for the unlock code. */
@Composable
fun UnlockScreen(deviceId: String, viewModel: LicenseGateViewModel) {
    val error by viewModel.unlockError.collectAsState()
    var code by rememberSaveable { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Trial expired", style = MaterialTheme.typography.headlineSmall)
        Text("Quote this device ID to receive your unlock code:")
        SelectionContainer { Text(deviceId, style = MaterialTheme.typography.titleMedium) }
        OutlinedTextField(value = code, onValueChange = { code = it }, label = { Text("Unlock code") }, singleLine = true)
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(onClick = { viewModel.attemptUnlock(code) }) { Text("Unlock") }
    }
}
