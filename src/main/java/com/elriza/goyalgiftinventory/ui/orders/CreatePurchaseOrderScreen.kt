package com.elriza.goyalgiftinventory.ui.orders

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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.ui.components.Picker
import com.elriza.goyalgiftinventory.util.Formatters

/** A new purchase order: supplier, lines at cost, save. */
@Composable
fun CreatePurchaseOrderScreen(
    onBack: () -> Unit,
    onSaved: (Long) -> Unit,
    viewModel: CreatePurchaseOrderViewModel = hiltViewModel(),
) {
    val suppliers by viewModel.suppliers.collectAsState()
    val products by viewModel.products.collectAsState()
    val units by viewModel.units.collectAsState()
    val supplierId by viewModel.selectedSupplierId.collectAsState()
    val lines by viewModel.lines.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val savedId by viewModel.savedOrderId.collectAsState()
    var showAdd by remember { mutableStateOf(false) }
    LaunchedEffect(savedId) { savedId?.let(onSaved) }

    Scaffold(topBar = { GgcTopBar("New Purchase Order", onBack) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val onSupplier = remember(viewModel) { SelectSupplierReference(viewModel) }
            Picker("Supplier", suppliers.firstOrNull { it.id == supplierId }?.name, suppliers.map { it.id to it.name }, onSupplier)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Items", style = MaterialTheme.typography.titleMedium)
                TextButton(onClick = { showAdd = true }) { Text("Add item") }
            }
            LazyColumn(Modifier.weight(1f)) {
                items(lines, key = { it.product.id }) { line ->
                    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) { with(CartLineContent(viewModel, line)) { Content() } }
                }
            }
            Text("Total: ${Formatters.moneyFromMinor(lines.sumOf { it.qtyBaseUnits * it.costMinor / (if (it.unit.allowsDecimal) 1000L else 1L) })}")
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(onClick = viewModel::submitOrder, modifier = Modifier.fillMaxWidth()) { Text("Save Order") }
        }
    }

    if (showAdd) {
        var productId by remember { mutableStateOf<Long?>(null) }
        var qty by remember { mutableStateOf("") }
        var cost by remember { mutableStateOf("") }
        val product = products.firstOrNull { it.id == productId }
        AlertDialog(
            onDismissRequest = { showAdd = false },
            title = { Text("Add Item") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Picker("Product", product?.name, products.map { it.id to it.name }) {
                        productId = it
                        cost = ((products.first { p -> p.id == it }.purchasePriceMinor) / 100.0).toString()
                    }
                    OutlinedTextField(qty, { qty = it }, label = { Text("Quantity") }, singleLine = true)
                    OutlinedTextField(cost, { cost = it }, label = { Text("Cost") }, singleLine = true)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val p = product ?: return@TextButton
                    val u = units.firstOrNull { it.id == p.unitId } ?: return@TextButton
                    val q = Formatters.baseFromQtyString(qty, u.allowsDecimal)
                    if (q > 0) { viewModel.addOrUpdateLine(p, u, q, Formatters.minorFromRupeeString(cost)); showAdd = false }
                }) { Text("Add") }
            },
            dismissButton = { TextButton(onClick = { showAdd = false }) { Text("Cancel") } },
        )
    }
}
