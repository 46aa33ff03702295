/*
 * Shows one sales order with its line items and lets the user move it to its next fulfilment step
 * or cancel it. SalesOrderDetailScreen collects the order, items, action error and created sale id
 * from the view model's state flows, and maps the order status to a single action button that
 * calls a view model method. Results come back only through those same flows, which recompose the
 * screen. OrderSummary and OrderItemRow just render the entity snapshots, formatting money and
 * quantities through Formatters. The cancel dialog's open flag and reason text are local to the
 * composable, not held by the view model.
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.SalesOrderEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderItemEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderStatus
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
fun SalesOrderDetailScreen(
    onBack: () -> Unit,
    onSaleCreated: (Long) -> Unit = {},
    viewModel: SalesOrderDetailViewModel = hiltViewModel(),
) {
    val order by viewModel.order.collectAsState()
    val orderItems by viewModel.items.collectAsState()
    val error by viewModel.actionError.collectAsState()
    val createdSaleId by viewModel.createdSaleId.collectAsState()
    // Plain remember keeps these across recompositions only. Closing the dialog never clears
    // cancelReason, so the text typed earlier is still there when the dialog is reopened.
    var showCancelDialog by remember { mutableStateOf(false) }
    var cancelReason by remember { mutableStateOf("") }

    // Keyed on the id, so the effect reruns only when the value changes. Null does nothing, and
    // each distinct non-null id is passed to onSaleCreated once while the screen stays in
    // composition.
    LaunchedEffect(createdSaleId) { createdSaleId?.let(onSaleCreated) }

    Scaffold(
        topBar = { GgcTopBar(order?.orderNumber ?: "Sales Order", onBack) },
    ) { padding ->
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(padding)) {
            // While the order is null, the summary, error text and buttons are all hidden, but the
            // Items header and the item list are still drawn.
            order?.let { current ->
                Card(Modifier.fillMaxWidth().padding(12.dp)) { OrderSummary(current) }
                error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 12.dp)) }
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The status picks one primary action. DRAFT or CONFIRMED calls
                    // confirmAndReserve, RESERVED calls markPacking, PACKING calls markReady, and
                    // READY or PARTIALLY_DELIVERED calls deliverAll(true). Any other status gets
                    // no primary button.
                    when (current.status) {
                        SalesOrderStatus.DRAFT, SalesOrderStatus.CONFIRMED -> Button(
                            onClick = viewModel::confirmAndReserve,
                            modifier = Modifier.weight(1f),
                        ) { Text("Confirm & Reserve") }

                        SalesOrderStatus.RESERVED -> Button(
                            onClick = viewModel::markPacking,
                            modifier = Modifier.weight(1f),
                        ) { Text("Start Packing") }

                        SalesOrderStatus.PACKING -> Button(
                            onClick = viewModel::markReady,
                            modifier = Modifier.weight(1f),
                        ) { Text("Mark Ready") }

                        SalesOrderStatus.READY, SalesOrderStatus.PARTIALLY_DELIVERED -> Button(
                            onClick = { viewModel.deliverAll(true) },
                            modifier = Modifier.weight(1f),
                        ) { Text("Deliver All") }

                        else -> Unit
                    }
                    // Cancel is offered for every status except CANCELLED and DELIVERED. Both
                    // buttons use weight(1f), so they split the row evenly. For example, a
                    // PARTIALLY_DELIVERED order shows Deliver All and Cancel at half width each,
                    // while a lone Cancel button fills the row.
                    if (current.status != SalesOrderStatus.CANCELLED && current.status != SalesOrderStatus.DELIVERED) {
                        OutlinedButton(
                            onClick = { showCancelDialog = true },
                            modifier = Modifier.weight(1f),
                        ) { Text("Cancel") }
                    }
                }
            }
            Text("Items", Modifier.padding(12.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            // weight(1f) gives the list the height left below the summary and header, so the list
            // scrolls inside that space.
            LazyColumn(Modifier.weight(1f)) {
                // Keying by item id keeps each row's identity when the list changes. LazyColumn
                // requires these keys to be unique.
                items(orderItems, key = { it.id }) { OrderItemRow(it) }
            }
        }
    }

    if (showCancelDialog) {
        AlertDialog(
            onDismissRequest = { showCancelDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    if (cancelReason.isNotBlank()) {
                        viewModel.cancelOrder(cancelReason)
                        showCancelDialog = false
                    }
                }) { Text("Cancel Order") }
            },
            dismissButton = { TextButton(onClick = { showCancelDialog = false }) { Text("Keep") } },
            title = { Text("Cancel Sales Order") },
            text = { OutlinedTextField(cancelReason, { cancelReason = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Reason") }) },
        )
    }
}

@Composable
private fun OrderSummary(order: SalesOrderEntity) {
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(order.orderNumber, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            SalesOrderStatusChip(order.status)
        }
        Text("Customer: ${order.customerNameSnapshot}")
        // The phone line is skipped when the mobile snapshot is null, empty or only whitespace.
        if (!order.customerMobileSnapshot.isNullOrBlank()) Text("Phone: ${order.customerMobileSnapshot}")
        // Money is stored in minor units and formatted only for display.
        Text("Order: ${Formatters.moneyFromMinor(order.grandTotalMinor)}")
        // This line appears only when a cancel reason is stored on the order.
        order.cancelledReason?.let { Text("Cancelled: $it") }
    }
}

@Composable
private fun OrderItemRow(item: SalesOrderItemEntity) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.productNameSnapshot, fontWeight = FontWeight.SemiBold)
            // A null SKU becomes an empty string, so the row still has a second line.
            Text(item.skuSnapshot.orEmpty())
            // Formats a base-unit quantity according to the item's decimal flag and appends the
            // unit short code. The ordered and delivered figures both use it, so they always
            // appear in the same unit.
            val qty = { q: Long -> "${Formatters.qtyFromBase(q, item.allowsDecimalSnapshot)} ${item.unitShortCodeSnapshot}" }
            Text("Ordered ${qty(item.qtyBaseUnits)} | Delivered ${qty(item.deliveredQtyBaseUnits)} | ${if (item.isReserved) "Reserved" else "Not reserved"}")
        }
        Text(Formatters.moneyFromMinor(item.lineTotalMinor), fontWeight = FontWeight.SemiBold)
    }
    // The divider is drawn after every row, including the last one.
    HorizontalDivider()
}
