/*
 * Small composables shared by the order screens: an icon set, a sales-order cart line and totals
 * block, a status chip, and purchase-order header and line views. Cart rows and the summary send
 * taps back through CreateSalesOrderViewModel (removeLine, submitOrder) and hold no state of their
 * own. The purchase-order views read only entity fields, and several of those are snapshots stored
 * on the row. Money is kept as minor units and quantities as base units, and both are turned into
 * text only through Formatters when drawn.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderItemEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderStatus
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.util.BillingEngine
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The order screens' icons, each named for what it shows. */
object OrderIcons {
    /**
     * Each wrapper gives a fixed English contentDescription, so screen readers announce that word
     * rather than nothing.
     */
    @Composable
    fun Add() = Icon(Icons.Default.Add, contentDescription = "Add")

    @Composable
    fun Customers() = Icon(Icons.Default.People, contentDescription = "Customers")

    @Composable
    fun Receipt() = Icon(Icons.Default.Receipt, contentDescription = "Receipt")

    @Composable
    fun Inventory() = Icon(Icons.Default.Inventory, contentDescription = "Inventory")

    @Composable
    fun Clear() = Icon(Icons.Default.Close, contentDescription = "Clear")
}

/** One sales-order cart line with its remove button. */
@Composable
fun CartLine(line: SalesOrderCartLine, viewModel: CreateSalesOrderViewModel) {
    // The weighted column takes the width the delete button does not need, so long product names
    // wrap instead of pushing the button off screen.
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(line.product.name, fontWeight = FontWeight.Bold)
            // Shows the quantity in the line's own unit, with decimals only if the unit allows
            // them, followed by the unit code and the per-unit rate, for example "2 pcs x" and the
            // formatted rate.
            Text(
                "${Formatters.qtyFromBase(line.qtyBaseUnits, line.unit.allowsDecimal)} ${line.unit.shortCode} x ${Formatters.moneyFromMinor(line.rateMinor)}",
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Lines are removed by product id, so the view model treats one product as one cart line.
        IconButton(onClick = { viewModel.removeLine(line.product.id) }) {
            Icon(Icons.Default.Delete, contentDescription = "Remove ${line.product.name}")
        }
    }
    // The divider is drawn after each line, the last one included.
    HorizontalDivider()
}

/** Totals of the new sales order, its error, and the button that saves it. */
@Composable
fun ColumnScope.CreateSalesOrderSummary(viewModel: CreateSalesOrderViewModel, billing: BillingEngine.BillingResult, error: String?) {
    // Expects a BillingResult already worked out by the caller; this block formats it and adds no
    // amounts itself.
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Subtotal, discount and tax share one label-and-amount row layout, in that fixed order,
        // and the grand total follows in bold.
        listOf("Subtotal" to billing.subtotalMinor, "Discount" to billing.discountMinor, "Tax" to billing.taxMinor)
            .forEach { (label, minor) ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(label); Text(Formatters.moneyFromMinor(minor))
                }
            }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Grand total", fontWeight = FontWeight.Bold)
            Text(Formatters.moneyFromMinor(billing.grandTotalMinor), fontWeight = FontWeight.Bold)
        }
        // The error line appears only when error is non-null, between the totals and the button.
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The button is always enabled, and any check before saving is left to submitOrder.
        Button(onClick = { viewModel.submitOrder() }, modifier = Modifier.fillMaxWidth()) { Text("Save Order") }
    }
}

/**
 * Shows the status enum's name exactly as declared, with no mapping to friendlier text.
 */
@Composable
fun SalesOrderStatusChip(status: SalesOrderStatus) {
    // The empty onClick makes the chip display-only.
    AssistChip(onClick = {}, label = { Text(status.name) })
}

/** The purchase order's header facts. */
@Composable
fun OrderSummaryContent(order: PurchaseOrderEntity) {
    // Header for a single purchase order; the supplier name comes from the snapshot stored on the
    // order, not from a supplier lookup.
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(order.orderNumber, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text("Status: ${order.status.name}")
        Text("Supplier: ${order.supplierNameSnapshot}")
        // orderDate is read as epoch milliseconds, because Date(long) takes milliseconds, and
        // shown as day/month/year.
        Text("Date: ${SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(order.orderDate))}")
        Text("Subtotal: ${Formatters.moneyFromMinor(order.subtotalMinor)}", fontWeight = FontWeight.Bold)
        // The cancellation line appears only when a reason is stored.
        order.cancelledReason?.let { Text("Cancelled: $it") }
    }
}

/** One purchase-order line: ordered against received. */
@Composable
fun PurchaseOrderItemRow(item: PurchaseOrderItemEntity) {
    // Formats a base-unit quantity with the decimal flag and unit code captured on the item, so
    // ordered and received amounts print the same way.
    val qty = { q: Long -> "${Formatters.qtyFromBase(q, item.allowsDecimalSnapshot)} ${item.unitShortCodeSnapshot}" }
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.productNameSnapshot, fontWeight = FontWeight.SemiBold)
            // Both figures use the same unit, so a line with 10 ordered and 4 received reads
            // "Ordered 10 … | Received 4 …" in that unit.
            Text("Ordered ${qty(item.qtyBaseUnits)} | Received ${qty(item.receivedQtyBaseUnits)}", style = MaterialTheme.typography.bodySmall)
        }
        Text(Formatters.moneyFromMinor(item.lineTotalMinor))
    }
    HorizontalDivider()
}

/** One reorder suggestion as a card whose checkbox changes [selected]. */
@Composable
fun reorderSuggestionItem(suggestion: ReorderSuggestion, units: List<UnitEntity>, selected: MutableState<Set<Long>>) {
    // Each suggestion sits in its own full-width card with a small horizontal inset.
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        // The unit is matched by the product's unitId, and null is passed when the list has no
        // such unit. The shared selected set passes through unchanged, so ticking a card changes
        // the caller's selection.
        ReorderSuggestionCardContent(suggestion, units.firstOrNull { it.id == suggestion.product.unitId }, selected)
    }
}
