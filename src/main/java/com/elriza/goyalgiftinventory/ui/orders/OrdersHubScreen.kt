/*
 * Shows sales orders and purchase orders as two tabs on one screen, with a shortcut to low-stock
 * suggestions above the lists. A single remembered tab index decides the highlighted tab, the
 * floating button's label and action, and which list is drawn. Both view models' order lists are
 * collected all the time, whatever the tab, so switching tabs only changes which list is drawn.
 * Each order becomes a clickable card showing its date, amount and a status coloured by
 * statusColor. All navigation goes out through the callback parameters.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun OrdersHubScreen(
    onBack: () -> Unit,
    onNewSalesOrder: () -> Unit,
    onSalesOrderClick: (Long) -> Unit,
    onNewPurchaseOrder: () -> Unit,
    onPurchaseOrderClick: (Long) -> Unit,
    onLowStockClick: () -> Unit,
    salesOrdersViewModel: SalesOrdersListViewModel = hiltViewModel(),
    purchaseOrdersViewModel: PurchaseOrdersListViewModel = hiltViewModel(),
) {
    // Index 0 means Sales and 1 means Purchase; every check below tests only for 0, so any other
    // value acts as Purchase. Plain remember keeps the tab across recompositions but not across
    // configuration changes, so a rotation returns to Sales.
    val tab = remember { mutableIntStateOf(0) }
    // collectAsState with no initial value exists only for StateFlow, so both orders properties
    // must be StateFlows; the screen redraws whenever either list changes.
    val salesOrders by salesOrdersViewModel.orders.collectAsState()
    val purchaseOrders by purchaseOrdersViewModel.orders.collectAsState()

    Scaffold(
        topBar = {
            GgcTopBar(title = "Orders", onBack = onBack)
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = {
                    if (tab.value == 0) onNewSalesOrder() else onNewPurchaseOrder()
                },
                icon = {},
                text = { Text(if (tab.value == 0) "New SO" else "New PO") },
            )
        },
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding),
        ) {
            // selectedTabIndex only places the indicator; the Tab onClick handlers are what change
            // the state.
            TabRow(selectedTabIndex = tab.value) {
                Tab(
                    selected = tab.value == 0,
                    onClick = { tab.value = 0 },
                    text = { Text("Sales") },
                )
                Tab(
                    selected = tab.value == 1,
                    onClick = { tab.value = 1 },
                    text = { Text("Purchase") },
                )
            }
            // This shortcut row sits outside the tab branch, so it shows on both tabs, and its
            // whole padded width is the click target.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .clickable(onClick = onLowStockClick),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    "Low Stock / Reorder Suggestions",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                )
            }
            // An empty list shows a centred message instead of an empty LazyColumn.
            if (tab.value == 0) {
                if (salesOrders.isEmpty()) {
                    EmptyState("No sales orders yet")
                } else {
                    LazyColumn(Modifier.fillMaxSize()) {
                        // Keying items by order id keeps each row's identity when the list
                        // reorders or changes; LazyColumn throws if two orders share an id.
                        items(salesOrders, key = { it.id }) { order ->
                            SalesOrderRow(order) { onSalesOrderClick(order.id) }
                        }
                    }
                }
            } else {
                if (purchaseOrders.isEmpty()) {
                    EmptyState("No purchase orders yet")
                } else {
                    LazyColumn(Modifier.fillMaxSize()) {
                        items(purchaseOrders, key = { it.id }) { order ->
                            PurchaseOrderRow(order) { onPurchaseOrderClick(order.id) }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun EmptyState(text: String) {
    // Inside the parent Column, fillMaxSize takes only the height left below the tabs and shortcut
    // row, so the message is centred in that space.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Matches on the enum's name string, so one function serves both order types. For example
 * "RECEIVED" gives green and "DRAFT" gives grey, and any name not listed here falls through to
 * orange.
 */
private fun statusColor(name: String) = when (name) {
    "CANCELLED" -> Color(0xFFC62828)
    "DELIVERED", "RECEIVED" -> Color(0xFF2E7D32)
    "DRAFT" -> Color(0xFF757575)
    else -> Color(0xFFEF6C00)
}

@Composable
private fun SalesOrderRow(order: SalesOrderEntity, onClick: () -> Unit) {
    // A new formatter is built each time the row composes. It uses the device's default locale and
    // time zone, so the same orderDate can show a different day on devices in different zones.
    val fmt = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clickable(onClick = onClick),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Row(
            Modifier.padding(12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column {
                Text(order.orderNumber, fontWeight = FontWeight.Bold)
                Text(order.customerNameSnapshot, style = MaterialTheme.typography.bodySmall)
                // Date(Long) reads orderDate as milliseconds since the epoch.
                Text(fmt.format(Date(order.orderDate)), style = MaterialTheme.typography.labelSmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                // Sales cards show the grand total, while purchase cards show the subtotal, so the
                // two lists' amounts are not the same measure.
                Text(
                    Formatters.moneyFromMinor(order.grandTotalMinor),
                    fontWeight = FontWeight.Bold,
                )
                // The raw enum name is shown as is, with no translation or reformatting.
                Text(
                    order.status.name,
                    color = statusColor(order.status.name),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
private fun PurchaseOrderRow(order: PurchaseOrderEntity, onClick: () -> Unit) {
    val fmt = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clickable(onClick = onClick),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Row(
            Modifier.padding(12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column {
                Text(order.orderNumber, fontWeight = FontWeight.Bold)
                Text(order.supplierNameSnapshot, style = MaterialTheme.typography.bodySmall)
                Text(fmt.format(Date(order.orderDate)), style = MaterialTheme.typography.labelSmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                // The amount is subtotalMinor, unlike the grand total shown on sales cards.
                Text(
                    Formatters.moneyFromMinor(order.subtotalMinor),
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    order.status.name,
                    color = statusColor(order.status.name),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
