/*
 * Shows damaged stock as a summary card above a tab row that switches between the individual
 * records and three grouped reports: by product, by supplier and by damage type. All data comes
 * from the view model's state streams, which are collected at the top, so any new emission
 * recomposes the screen. The screen itself holds only the selected tab. The set of decimal product
 * ids is used by both the summary total and the record rows to decide how base quantities are
 * shown. Navigation is left to the caller: the add button calls onAddDamage, and tapping a record
 * passes its id to onRecordClick.
 */
package com.elriza.goyalgiftinventory.ui.damage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import com.elriza.goyalgiftinventory.data.entity.DamageRecordEntity
import com.elriza.goyalgiftinventory.data.entity.DamageStatus
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters
import java.util.Locale

@Composable
fun DamagedStockListScreen(
    onBack: () -> Unit,
    onAddDamage: () -> Unit,
    onRecordClick: (Long) -> Unit,
    viewModel: DamagedStockListViewModel = hiltViewModel()
) {
    val records by viewModel.records.collectAsState()
    val decimalIds by viewModel.decimalProductIds.collectAsState()
    val totalValue by viewModel.totalDamagedValueMinor.collectAsState()
    val byProduct by viewModel.byProduct.collectAsState()
    val bySupplier by viewModel.bySupplier.collectAsState()
    val byReason by viewModel.byReason.collectAsState()
    // The selected tab index is kept with remember, so it survives recomposition but starts again
    // at Records when the composable leaves composition.
    var tab by remember { mutableIntStateOf(0) }
    val tabs = listOf("Records", "By Product", "By Supplier", "By Reason")

    Scaffold(
        topBar = { GgcTopBar("Damaged Stock", onBack) },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddDamage) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                Column(Modifier.padding(12.dp)) {
                    // Decimal-unit records count in their own units, not in thousandths.
                    val shownQty = records.sumOf { if (it.productId in decimalIds) it.qtyBaseUnits / 1000.0 else it.qtyBaseUnits.toDouble() }
                    // shownQty sums every record whatever its status. For example, a decimal
                    // product record of 2500 base units adds 2.5 and a whole-unit record of 3 adds
                    // 3.0, giving 5.5. Locale.US keeps a dot as the separator so the trims work:
                    // 5.5 prints as "5.500" then "5.5", 3.0 as "3.000", "3." then "3", and 0 as
                    // "0".
                    Text("Total Qty: ${"%.3f".format(Locale.US, shownQty).trimEnd('0').trimEnd('.')}")
                    // The value total comes ready-made from the view model in minor units rather
                    // than being summed here.
                    Text("Total Value: ${Formatters.moneyFromMinor(totalValue)}")
                }
            }
            TabRow(selectedTabIndex = tab) {
                tabs.forEachIndexed { i, title ->
                    Tab(selected = tab == i, onClick = { tab = i }, text = { Text(title) })
                }
            }
            // tab is only ever set from the indices of tabs, so these four branches cover every
            // value it can take.
            when (tab) {
                // weight(1f) gives each list the height left below the card and tab row, so the
                // list scrolls within that space.
                0 -> LazyColumn(Modifier.weight(1f)) {
                    // Each row gets its own decimal flag so its quantity is formatted for its
                    // product; a click forwards only the record id.
                    items(records) { r -> DamageRecordRow(r, r.productId in decimalIds) { onRecordClick(r.id) } }
                }
                1 -> LazyColumn(Modifier.weight(1f)) {
                    items(byProduct) { ReportRow(it.productNameSnapshot, Formatters.qtyFromBase(it.totalQty, false), Formatters.moneyFromMinor(it.totalValueMinor)) }
                }
                2 -> LazyColumn(Modifier.weight(1f)) {
                    // Suppliers are labelled by their numeric id.
                    items(bySupplier) { ReportRow("Supplier #${it.supplierId}", Formatters.qtyFromBase(it.totalQty, false), Formatters.moneyFromMinor(it.totalValueMinor)) }
                }
                3 -> LazyColumn(Modifier.weight(1f)) {
                    items(byReason) { ReportRow(it.damageType.name, Formatters.qtyFromBase(it.totalQty, false), Formatters.moneyFromMinor(it.totalValueMinor)) }
                }
            }
        }
    }
}

@Composable
private fun DamageRecordRow(record: DamageRecordEntity, allowsDecimal: Boolean, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Column(Modifier.padding(12.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
                Text(record.productNameSnapshot, fontWeight = FontWeight.Bold)
                // Red for recorded, green for restored, grey for disposed
                val statusColor = when (record.status) {
                    // This when is used as an expression over the enum with no else, so it must
                    // name each DamageStatus; adding a status will not compile until it gets a
                    // colour here.
                    DamageStatus.RECORDED ->
                        Color(0xFFC62828)
                    DamageStatus.RESTORED ->
                        Color(0xFF2E7D32)
                    DamageStatus.DISPOSED ->
                        Color(0xFF616161)
                }
                Text(record.status.name, color = statusColor)
            }
            // The quantity line pairs the formatted amount with the damage type's enum name.
            Text(
                "${Formatters.qtyFromBase(record.qtyBaseUnits, allowsDecimal)} units - ${record.damageType.name}",
                style = MaterialTheme.typography.bodySmall
            )
            // The reason line appears only when the record has one; a null reason adds nothing.
            record.reason?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/**
 * Lays out one grouped report line of label, quantity and value, each already formatted by the
 * caller.
 */
@Composable
private fun ReportRow(label: String, qty: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The label takes all spare width, which pushes the quantity and value to the right edge
        // so the columns line up across rows.
        Text(label, Modifier.weight(1f))
        Text(qty, Modifier.padding(horizontal = 8.dp))
        Text(value, fontWeight = FontWeight.Bold)
    }
}
