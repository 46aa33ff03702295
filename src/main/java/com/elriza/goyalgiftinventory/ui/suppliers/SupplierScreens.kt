/*
 * Shows suppliers as list rows, one supplier's details and ledger, and a form to add or edit a
 * supplier. The list row and detail screen read a signed balance in minor units, plus ledger
 * entries that carry debit and credit amounts. The edit screen copies a loaded SupplierEntity into
 * local text states and checks the name. It then converts the text back into an entity and passes
 * it to the view model's save together with a callback. Money stays in minor units and is
 * formatted through Formatters.
 */
package com.elriza.goyalgiftinventory.ui.suppliers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/** One supplier row: name, mobile and what is owed either way. */
@Composable
fun SupplierListItem(item: SupplierWithBalance, onClick: () -> Unit) {
    // A positive balance means we owe the supplier and a negative one means credit. The sign picks
    // the prefix and abs drops it from the amount, so -150_00 shows as "Credit " followed by
    // moneyFromMinor(150_00). Zero shows the amount alone.
    val b = item.balanceMinor
    ListItem(
        headlineContent = { Text(item.supplier.name) },
        supportingContent = { Text(item.supplier.mobile ?: "") },
        trailingContent = { Text((if (b > 0) "We Owe " else if (b < 0) "Credit " else "") + Formatters.moneyFromMinor(abs(b))) },
        modifier = Modifier.clickable(onClick = onClick),
    )
    HorizontalDivider()
}

/** A supplier's details, balance, actions and ledger. */
@Composable
fun SupplierDetailScreen(
    onBack: () -> Unit,
    onEdit: (Long) -> Unit,
    viewModel: SupplierDetailViewModel = hiltViewModel(),
) {
    val supplier by viewModel.supplier.collectAsState()
    val ledger by viewModel.ledger.collectAsState()
    // Kept as a State rather than a delegated value because SupplierDetailContent takes the State
    // itself.
    val balance = viewModel.balance.collectAsState()
    val context = LocalContext.current
    // Remembered so the formatter is built once rather than on every recomposition; ledger dates
    // always show as day/month/year.
    val df = remember { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()) }
    Scaffold(
        topBar = {
            GgcTopBar(supplier?.name ?: "Supplier", onBack) {
                // The edit action appears only once the supplier has loaded, since it needs the
                // supplier's id.
                supplier?.let { s -> IconButton(onClick = { onEdit(s.id) }) { Icon(Icons.Default.Edit, contentDescription = "Edit") } }
            }
        },
    ) { padding ->
        val s = supplier
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // The detail card waits for the supplier, while the ledger header and entries show
            // either way.
            if (s != null) item { Card(Modifier.fillMaxWidth().padding(12.dp)) { SupplierDetailContent(s, balance, context, viewModel) } }
            item { Text("Ledger", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 12.dp)) }
            // Keying rows by entry id keeps each row tied to its entry when the ledger list
            // changes.
            items(ledger, key = { it.id }) { e ->
                ListItem(
                    headlineContent = { Text(e.description) },
                    supportingContent = { Text(df.format(Date(e.entryDate))) },
                    trailingContent = {
                        Column(horizontalAlignment = Alignment.End) {
                            // Zero sides are hidden, and an entry with both a debit and a credit
                            // shows both lines.
                            if (e.debitMinor > 0) Text("Dr ${Formatters.moneyFromMinor(e.debitMinor)}")
                            if (e.creditMinor > 0) Text("Cr ${Formatters.moneyFromMinor(e.creditMinor)}")
                        }
                    },
                )
            }
        }
    }
}

/** Adds a supplier, or edits the one the route names. */
@Composable
fun SupplierEditScreen(
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: SupplierEditViewModel = hiltViewModel(),
) {
    val existing by viewModel.existing.collectAsState()
    var name by remember { mutableStateOf("") }
    var contactPerson by remember { mutableStateOf("") }
    var mobile by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var gstNumber by remember { mutableStateOf("") }
    var openingBalance by remember { mutableStateOf("") }
    var payable by remember { mutableStateOf(true) }
    var notes by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    // Runs whenever existing changes and fills every field from the loaded supplier, overwriting
    // anything typed before it arrived. For a new supplier, existing stays null and the fields
    // keep their empty defaults.
    LaunchedEffect(existing) {
        existing?.let { s ->
            name = s.name; contactPerson = s.contactPerson.orEmpty(); mobile = s.mobile.orEmpty()
            email = s.email.orEmpty(); address = s.address.orEmpty(); gstNumber = s.gstNumber.orEmpty()
            // Minor units become rupees for editing: 12_550 shows as "125.5", and zero shows as an
            // empty field.
            openingBalance = if (s.openingBalanceMinor == 0L) "" else (s.openingBalanceMinor / 100.0).toString(); payable = s.openingBalanceIsPayable
            notes = s.notes.orEmpty()
        }
    }
    Scaffold(topBar = { GgcTopBar(if (viewModel.isNew) "Add Supplier" else "Edit Supplier", onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Name") }, singleLine = true)
            OutlinedTextField(contactPerson, { contactPerson = it }, Modifier.fillMaxWidth(), label = { Text("Contact Person") }, singleLine = true)
            OutlinedTextField(mobile, { mobile = it }, Modifier.fillMaxWidth(), label = { Text("Mobile") }, singleLine = true)
            OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("Email") }, singleLine = true)
            OutlinedTextField(address, { address = it }, Modifier.fillMaxWidth(), label = { Text("Address") })
            OutlinedTextField(gstNumber, { gstNumber = it }, Modifier.fillMaxWidth(), label = { Text("GST Number") }, singleLine = true)
            OutlinedTextField(openingBalance, { openingBalance = it }, Modifier.fillMaxWidth(), label = { Text("Opening Balance") }, singleLine = true)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = payable, onCheckedChange = { payable = it })
                Text("Opening balance is payable (we owe)")
            }
            OutlinedTextField(notes, { notes = it }, Modifier.fillMaxWidth(), label = { Text("Notes") })
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(
                onClick = {
                    if (name.isBlank()) { error = "Supplier name is required"; return@Button }
                    val now = System.currentTimeMillis()
                    val supplier = (existing ?: SupplierEntity(name = name, createdAt = now, updatedAt = now)).copy(
                        name = name.trim(), contactPerson = contactPerson.trim().ifBlank { null },
                        mobile = mobile.trim().ifBlank { null }, email = email.trim().ifBlank { null },
                        address = address.trim().ifBlank { null }, gstNumber = gstNumber.trim().ifBlank { null },
                        openingBalanceMinor = Formatters.minorFromRupeeString(openingBalance.ifBlank { "0" }),
                        openingBalanceIsPayable = payable, notes = notes.trim().ifBlank { null },
                    )
                    viewModel.save(supplier, onSaved)
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Save") }
        }
    }
}
