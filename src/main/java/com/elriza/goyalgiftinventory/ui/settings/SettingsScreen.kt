/*
 * Edits the single settings row exposed by SettingsViewModel. The row arrives as collected state,
 * and its text fields are copied into one local map of label to text. That map is edited in place
 * and written back in one viewModel.update when Save is pressed. Each switch instead calls update
 * at once, with a copy that changes only its flag. Labels double as map keys, so the label shown
 * and the key read on Save must match exactly.
 */
package com.elriza.goyalgiftinventory.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar

/**
 * Business profile, invoice, tax, stock and display settings. Text fields are saved together with
 * Save; switches apply at once.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // Every emission of the view model's settings recomposes the screen with the new row.
    val settings by viewModel.settings.collectAsState()
    Scaffold(topBar = { GgcTopBar("Settings", onBack) }) { padding ->
        // Keyed on the loaded row, so the fields start from what is stored.
        val texts = remember(settings.id, settings.businessName, settings.invoicePrefix) {
            // Only the id, business name and invoice prefix are keys. A switch saved while text is
            // half edited therefore does not rebuild the map, and the typed text survives. Saving
            // text that changes one of those keys rebuilds the map from the stored row. mapOf
            // keeps insertion order, which fixes the order of the fields on screen.
            mutableStateOf(
                mapOf(
                    "Business Name" to settings.businessName, "Proprietor" to settings.proprietorName,
                    "Mobile" to settings.mobile, "Email" to settings.email.orEmpty(), "Address" to settings.address,
                    "GST Number" to settings.gstNumber.orEmpty(), "Invoice Prefix" to settings.invoicePrefix,
                    "Invoice Terms" to settings.invoiceTerms, "Currency Code" to settings.currencyCode,
                    "Currency Symbol" to settings.currencySymbol, "Date Format" to settings.dateFormat,
                    "Default Customer Id" to (settings.defaultCustomerId?.toString() ?: ""),
                )
            )
        }
        var values by texts
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            values.forEach { (label, value) ->
                OutlinedTextField(value, { values = values + (label to it) }, Modifier.fillMaxWidth(), label = { Text(label) })
            }
            Button(
                onClick = {
                    val v = values
                    viewModel.update {
                        // Blank email and GST number are stored as null. The customer id is
                        // parsed, so "12" becomes 12L while "" or "12a" becomes null. getValue
                        // throws if a label here differs from the map's keys.
                        it.copy(
                            businessName = v.getValue("Business Name"), proprietorName = v.getValue("Proprietor"),
                            mobile = v.getValue("Mobile"), email = v.getValue("Email").ifBlank { null },
                            address = v.getValue("Address"), gstNumber = v.getValue("GST Number").ifBlank { null },
                            invoicePrefix = v.getValue("Invoice Prefix"), invoiceTerms = v.getValue("Invoice Terms"),
                            currencyCode = v.getValue("Currency Code"), currencySymbol = v.getValue("Currency Symbol"),
                            dateFormat = v.getValue("Date Format"), defaultCustomerId = v.getValue("Default Customer Id").toLongOrNull(),
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Save") }
            // Each switch writes through its own update, copying the row that update passes in.
            // Text edits not yet saved stay only on screen.
            Toggle("Tax enabled", settings.taxEnabled) { b -> viewModel.update { it.copy(taxEnabled = b) } }
            Toggle("Allow negative stock", settings.allowNegativeStock) { b -> viewModel.update { it.copy(allowNegativeStock = b) } }
            Toggle("Dark mode", settings.darkModeEnabled) { b -> viewModel.update { it.copy(darkModeEnabled = b) } }
            Toggle("Scan feedback", settings.scanFeedbackEnabled) { b -> viewModel.update { it.copy(scanFeedbackEnabled = b) } }
            Text("Reminders", style = MaterialTheme.typography.titleMedium)
            Toggle("Low stock", settings.lowStockNotificationsEnabled) { b -> viewModel.update { it.copy(lowStockNotificationsEnabled = b) } }
            Toggle("Payment due", settings.paymentDueNotificationsEnabled) { b -> viewModel.update { it.copy(paymentDueNotificationsEnabled = b) } }
            Toggle("Pending orders", settings.pendingOrderNotificationsEnabled) { b -> viewModel.update { it.copy(pendingOrderNotificationsEnabled = b) } }
            Toggle("Backup reminder", settings.backupReminderEnabled) { b -> viewModel.update { it.copy(backupReminderEnabled = b) } }
        }
    }
}

@Composable
private fun Toggle(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row is toggleable, so tapping the label flips the setting. The Switch has a null
    // callback, so it only displays the state and the row alone handles clicks.
    Row(Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}
