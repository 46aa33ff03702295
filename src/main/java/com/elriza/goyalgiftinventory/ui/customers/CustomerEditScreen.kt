/*
 * Shows a scrollable form that creates a new customer or edits a stored one, using a
 * CustomerEditViewModel supplied by Hilt. The view model's existing flow is collected as state.
 * The first time it holds a customer, a LaunchedEffect copies that customer's fields into local
 * form state, and from then on the form is edited only locally. On save, the text is trimmed,
 * blank optional fields become null and the balance text is turned into minor units by Formatters.
 * The result is copied onto the stored entity, or onto a fresh one, and passed to viewModel.save
 * with onSaved as its callback.
 */
package com.elriza.goyalgiftinventory.ui.customers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerType
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
fun CustomerEditScreen(
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: CustomerEditViewModel = hiltViewModel(),
) {
    // Null until the stored customer arrives, and stays null when adding, so a new form keeps the
    // defaults remembered below.
    val existing by viewModel.existing.collectAsState()
    var name by remember { mutableStateOf("") }
    var mobile by remember { mutableStateOf("") }
    var altMobile by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var gstNumber by remember { mutableStateOf("") }
    var customerType by remember { mutableStateOf(CustomerType.RETAIL) }
    var openingBalance by remember { mutableStateOf("") }
    var isDebit by remember { mutableStateOf(true) }
    var notes by remember { mutableStateOf("") }
    // Guards against refilling the form. If existing emits again later, the text the user has
    // already typed is not overwritten.
    var loadedFromExisting by remember { mutableStateOf(false) }

    // Fill the form once from the stored customer
    LaunchedEffect(existing) {
        existing?.let { c ->
            if (!loadedFromExisting) {
                name = c.name
                mobile = c.mobile.orEmpty()
                altMobile = c.altMobile.orEmpty()
                email = c.email.orEmpty()
                address = c.address.orEmpty()
                gstNumber = c.gstNumber.orEmpty()
                customerType = c.customerType
                // The stored balance is in minor units and is shown divided by 100, so 12550
                // appears as "125.5". A zero balance shows an empty field rather than "0.0".
                openingBalance = if (c.openingBalanceMinor == 0L) "" else (c.openingBalanceMinor / 100.0).toString()
                isDebit = c.openingBalanceIsDebit
                notes = c.notes.orEmpty()
                loadedFromExisting = true
            }
        }
    }

    var typeMenuExpanded by remember { mutableStateOf(false) }

    Scaffold(
        topBar = { GgcTopBar(if (viewModel.isNew) "Add Customer" else "Edit Customer", onBack) },
    ) { padding ->
        val scroll = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
                .verticalScroll(scroll)
                .padding(16.dp),
        ) {
            // Name is the only required field. The asterisk marks it, and the save handler rejects
            // a blank name.
            OutlinedTextField(name, { name = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Name *") })
            // The phone keyboard type only changes the on-screen keyboard. Any text is still
            // accepted and saved as typed, after trimming.
            OutlinedTextField(mobile, { mobile = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Mobile") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
            OutlinedTextField(altMobile, { altMobile = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Alternate Mobile") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
            OutlinedTextField(email, { email = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Email") })
            OutlinedTextField(address, { address = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Address") })
            OutlinedTextField(gstNumber, { gstNumber = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("GST Number") })

            Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // The button text is the enum constant's name, so the label changes as soon as a
                // type is picked.
                TextButton(onClick = { typeMenuExpanded = true }) {
                    Text(customerType.name)
                }
                // Picking an entry sets customerType and closes the menu. Dismissing the menu
                // leaves the type unchanged.
                DropdownMenu(expanded = typeMenuExpanded, onDismissRequest = { typeMenuExpanded = false }) {
                    CustomerType.entries.forEach { t ->
                        DropdownMenuItem(text = { Text(t.name) }, onClick = { customerType = t; typeMenuExpanded = false })
                    }
                }
            }

            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The weight lets the amount field take whatever width the Debit/Credit toggle
                // leaves free in the row.
                OutlinedTextField(
                    value = openingBalance,
                    onValueChange = { openingBalance = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Opening Balance (₹)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // Debit or credit is kept apart from the amount and saved as
                // openingBalanceIsDebit.
                TextButton(onClick = { isDebit = !isDebit }) {
                    Text(if (isDebit) "Debit" else "Credit")
                }
            }

            OutlinedTextField(notes, { notes = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Notes") })

            // A blank name makes the click do nothing, with no message. When adding, a new entity
            // is built with both timestamps set to now. When editing, fields not named in copy
            // keep the stored entity's values. A blank balance is sent to the formatter as "0", so
            // clearing the field saves a zero balance.
            Button(
                onClick = {
                    if (name.isBlank()) return@Button
                    val updated = (existing ?: CustomerEntity(name = name, createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis())).copy(
                        name = name.trim(),
                        mobile = mobile.trim().ifBlank { null },
                        altMobile = altMobile.trim().ifBlank { null },
                        email = email.trim().ifBlank { null },
                        address = address.trim().ifBlank { null },
                        gstNumber = gstNumber.trim().ifBlank { null },
                        customerType = customerType,
                        openingBalanceMinor = Formatters.minorFromRupeeString(openingBalance.ifBlank { "0" }),
                        openingBalanceIsDebit = isDebit,
                        notes = notes.trim().ifBlank { null },
                    )
                    viewModel.save(updated, onSaved)
                },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            ) { Text("Save Customer") }
        }
    }
}
