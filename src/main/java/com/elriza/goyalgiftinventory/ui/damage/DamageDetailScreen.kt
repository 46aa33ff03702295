/*
 * Shows one damage record and lets the user restore or dispose of the quantity that is still
 * unresolved. The screen collects three things from the view model as Compose state: the record,
 * an error message and the set of product ids that allow decimal quantities. While the record is
 * null it shows a loading text. Once the record is loaded, the remaining quantity decides whether
 * the two action buttons appear. Each button only sets a local flag that opens the shared quantity
 * dialog, and a confirmed value is passed to the matching view model action before the flag is
 * cleared.
 */
package com.elriza.goyalgiftinventory.ui.damage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
fun DamageDetailScreen(
    onBack: () -> Unit,
    viewModel: DamageDetailViewModel = hiltViewModel()
) {
    val record by viewModel.record.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val decimalIds by viewModel.decimalProductIds.collectAsState()
    // While the record is still null, this membership test runs against a null id. The flag is
    // recomputed on every recomposition, so it follows the record once it loads.
    val allowsDecimal = record?.productId in decimalIds
    // These dialog flags live in remember rather than the view model, so they start false again
    // whenever this composable re-enters composition.
    var showRestoreDialog by remember { mutableStateOf(false) }
    var showDisposeDialog by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            GgcTopBar(
                title = "Damage Record",
                onBack = onBack
            )
        }
    ) { padding ->
        val r = record
        if (r == null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(padding)
            ) {
                Text(
                    text = "Loading...",
                    modifier = Modifier.padding(16.dp)
                )
            }
            // This returns only from the Scaffold content lambda, so the dialog checks after the
            // Scaffold are still evaluated.
            return@Scaffold
        }

        // All quantities are in base units. For example, 10 damaged minus 3 restored minus 2
        // disposed leaves 5 remaining.
        val remaining = r.qtyBaseUnits - r.restoredQtyBaseUnits - r.disposedQtyBaseUnits

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
                .padding(16.dp)
        ) {
            error?.let { message ->
                Text(
                    text = message,
                    color = MaterialTheme.colorScheme.error
                )
            }

            Card(
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                DamageRecordCardContent(
                    record = r,
                    remaining = remaining
                )
            }

            // When nothing remains, both buttons are hidden, so neither dialog can be opened from
            // this screen.
            if (remaining > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Button(
                        onClick = { showRestoreDialog = true },
                        modifier = Modifier.weight(1f).padding(end = 4.dp)
                    ) {
                        RestoreLabel()
                    }
                    OutlinedButton(
                        onClick = { showDisposeDialog = true },
                        modifier = Modifier.weight(1f).padding(start = 4.dp)
                    ) {
                        DisposeLabel()
                    }
                }
            }
        }
    }

    // On confirm, the quantity is passed already converted to base units, and the flag is cleared
    // so the dialog leaves composition.
    if (showRestoreDialog) {
        QtyDialog(
            title = "Restore to Sellable",
            allowsDecimal = allowsDecimal,
            onDismiss = { showRestoreDialog = false },
            onConfirm = { qty ->
                viewModel.restore(qty)
                showRestoreDialog = false
            }
        )
    }

    if (showDisposeDialog) {
        QtyDialog(
            title = "Dispose Damaged Stock",
            allowsDecimal = allowsDecimal,
            onDismiss = { showDisposeDialog = false },
            onConfirm = { qty ->
                viewModel.dispose(qty)
                showDisposeDialog = false
            }
        )
    }
}

/**
 * Asks for a quantity and reports it in base units, using the decimal flag so that parsing matches
 * the product's unit rules.
 */
@Composable
private fun QtyDialog(
    title: String,
    allowsDecimal: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Long) -> Unit
) {
    // The text starts empty each time the dialog enters composition, because the caller removes
    // the dialog whenever its flag turns false.
    var qtyText by remember { mutableStateOf("") }
    // Confirm checks only that the parsed value is above zero. A zero or non-positive result calls
    // nothing and leaves the dialog open. The dialog is never given the remaining quantity, so it
    // does not compare against it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                val qty = Formatters.baseFromQtyString(qtyText, allowsDecimal)
                if (qty > 0) onConfirm(qty)
            }) {
                QtyConfirmLabel()
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                QtyDismissLabel()
            }
        },
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = qtyText,
                onValueChange = { qtyText = it },
                label = { QtyFieldLabel() }
            )
        }
    )
}
