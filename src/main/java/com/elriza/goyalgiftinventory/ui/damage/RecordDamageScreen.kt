package com.elriza.goyalgiftinventory.ui.damage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import com.elriza.goyalgiftinventory.data.entity.DamageType
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.ui.components.Picker
import com.elriza.goyalgiftinventory.util.Formatters

/** Records damaged stock for a product; goes back once the record is saved. */
@Composable
fun RecordDamageScreen(
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: RecordDamageViewModel = hiltViewModel(),
) {
    val products by viewModel.products.collectAsState()
    val suppliers by viewModel.suppliers.collectAsState()
    val savedId by viewModel.savedId.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val decimalIds by viewModel.decimalProductIds.collectAsState()
    var productId by remember { mutableStateOf<Long?>(null) }
    var supplierId by remember { mutableStateOf<Long?>(null) }
    var qty by remember { mutableStateOf("") }
    var type by remember { mutableStateOf(DamageType.BREAKAGE) }
    var reason by remember { mutableStateOf("") }
    var notes by remember { mutableStateOf("") }
    LaunchedEffect(savedId) { if (savedId != null) onSaved() }

    Scaffold(topBar = { GgcTopBar("Record Damage", onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val product = products.firstOrNull { it.id == productId }
            Picker("Product", product?.let { "${it.name} (stock ${it.sellableQty})" }, products.map { it.id to it.name }) { productId = it }
            Picker("Supplier", suppliers.firstOrNull { it.id == supplierId }?.name ?: "None", suppliers.map { it.id to it.name }) { supplierId = it }
            Picker("Damage Type", type.name, DamageType.entries.map { it.ordinal.toLong() to it.name }) { type = DamageType.entries[it.toInt()] }
            OutlinedTextField(qty, { qty = it }, Modifier.fillMaxWidth(), label = { Text("Quantity") }, singleLine = true)
            OutlinedTextField(reason, { reason = it }, Modifier.fillMaxWidth(), label = { Text("Reason") }, singleLine = true)
            OutlinedTextField(notes, { notes = it }, Modifier.fillMaxWidth(), label = { Text("Notes") })
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(
                onClick = {
                    val p = product ?: run { viewModel.errorMessage.value = "Select a product"; return@Button }
                    viewModel.record(p, supplierId, Formatters.baseFromQtyString(qty, p.id in decimalIds), type, reason.ifBlank { null }, notes.ifBlank { null })
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Save") }
        }
    }
}
