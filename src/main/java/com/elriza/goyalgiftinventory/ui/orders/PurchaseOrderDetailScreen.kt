/*
 * Shows one purchase order: a summary card, action buttons that depend on its status, and its line
 * items. The order, the items and the last action error come from the view model's state flows,
 * and each button calls back into the view model. Cancelling goes through a local dialog that
 * requires a non-blank reason before it calls cancelOrder.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderStatus
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar

@Composable
fun PurchaseOrderDetailScreen(
    onBack: () -> Unit,
    viewModel: PurchaseOrderDetailViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every emission. While order is null, the summary,
    // error text and action buttons are not drawn, though the items list still is.
    val order by viewModel.order.collectAsState()
    val items by viewModel.items.collectAsState()
    val error by viewModel.actionError.collectAsState()
    // The dialog flag and reason are held with remember, so they survive recomposition. The reason
    // is never cleared, so reopening the dialog shows the text typed before.
    var showCancelDialog by remember { mutableStateOf(false) }
    var cancelReason by remember { mutableStateOf("") }

    Scaffold(
        topBar = { GgcTopBar(title = order?.orderNumber ?: "Purchase Order", onBack = onBack) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding),
        ) {
            order?.let { o ->
                Card(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                    OrderSummaryContent(o)
                }

                // This sits inside order?.let, so an error is only shown once an order is present.
                // The !! is needed because a delegated property cannot be smart-cast after the
                // null check.
                if (error != null) {
                    Text(
                        error!!,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.padding(horizontal = 12.dp),
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // DRAFT gets Mark as Ordered, and ORDERED or PARTIALLY_RECEIVED get Receive
                    // All. Any other status gets no primary button.
                    when (o.status) {
                        PurchaseOrderStatus.DRAFT -> Button(
                            onClick = viewModel::markOrdered,
                            modifier = Modifier.weight(1f),
                        ) { Text("Mark as Ordered") }

                        PurchaseOrderStatus.ORDERED,
                        PurchaseOrderStatus.PARTIALLY_RECEIVED -> Button(
                            onClick = viewModel::receiveAll,
                            modifier = Modifier.weight(1f),
                        ) { Text("Receive All") }

                        else -> {}
                    }
                    // Each button uses weight(1f), so a draft or ordered order shows two
                    // equal-width buttons. A RECEIVED or CANCELLED order gets no Cancel button
                    // and, having no primary button either, an empty row.
                    if (o.status != PurchaseOrderStatus.CANCELLED && o.status != PurchaseOrderStatus.RECEIVED) {
                        OutlinedButton(
                            onClick = { showCancelDialog = true },
                            modifier = Modifier.weight(1f),
                        ) { Text("Cancel") }
                    }
                }
            }

            Text(
                "Items",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(12.dp),
            )

            // weight(1f) gives the list the height left under the fixed header so it scrolls on
            // its own. Keying by id keeps row identity when items change, and ids must be unique
            // because duplicate keys make LazyColumn throw.
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(items, key = { it.id }) { item ->
                    PurchaseOrderItemRow(item)
                }
            }
        }
    }

    // The dialog is composed outside the Scaffold, so it overlays the whole screen whenever the
    // flag is set.
    if (showCancelDialog) {
        AlertDialog(
            onDismissRequest = { showCancelDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (cancelReason.isNotBlank()) {
                            // Pressing confirm with a blank reason does nothing, and the dialog
                            // stays open. Otherwise the dialog closes right after the call,
                            // without waiting for its outcome.
                            viewModel.cancelOrder(cancelReason)
                            showCancelDialog = false
                        }
                    },
                ) { Text("Cancel order") }
            },
            dismissButton = {
                TextButton(onClick = { showCancelDialog = false }) { Text("Back") }
            },
            title = { Text("Cancel purchase order") },
            text = {
                OutlinedTextField(
                    value = cancelReason,
                    onValueChange = { cancelReason = it },
                    label = { Text("Reason (required)") },
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }
}
