/*
 * Compose screens for payments: a list of all recorded payments, and a form that records one. The
 * list reads PaymentsListViewModel's rows and marks each row received or paid. The form collects
 * every AddPaymentViewModel flow and writes field changes straight back, either through
 * setDirection/selectParty or by setting the flows directly. Which parties and bills it offers
 * depends on the direction. A LaunchedEffect watches saved and calls onClose once the view model
 * reports success.
 */
package com.elriza.goyalgiftinventory.ui.payments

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
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.repository.PaymentDirection
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.ui.components.Picker
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** All payments, received and paid, with the party's name. */
@Composable
fun PaymentsListScreen(
    onBack: () -> Unit,
    onAddPayment: () -> Unit,
    viewModel: PaymentsListViewModel = hiltViewModel(),
) {
    // Starts empty until the repository's first emission arrives.
    val payments by viewModel.payments.collectAsState()
    // One formatter is kept across recompositions instead of being created for every row.
    val df = remember { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()) }
    Scaffold(
        topBar = { GgcTopBar("Payments", onBack) },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddPayment) { Icon(Icons.Default.Add, contentDescription = "Add Payment") }
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // The key joins direction and id, so a received payment and a paid payment with the
            // same id still get distinct keys, which LazyColumn needs.
            items(payments, key = { "${it.direction}-${it.id}" }) { p ->
                val received = p.direction == PaymentDirection.CUSTOMER_RECEIVED
                // Received amounts get a plus sign and paid amounts a minus sign; the stored
                // amount itself is not negated.
                ListItem(
                    headlineContent = { Text(p.partyName) },
                    supportingContent = { Text("${if (received) "Received" else "Paid"} · ${p.method.name} · ${df.format(Date(p.paymentDate))}") },
                    trailingContent = { Text((if (received) "+" else "-") + Formatters.moneyFromMinor(p.amountMinor)) },
                )
                HorizontalDivider()
            }
        }
    }
}

/** Records one payment; closes itself once it is saved. */
@Composable
fun AddPaymentScreen(
    onBack: () -> Unit,
    onClose: () -> Unit,
    viewModel: AddPaymentViewModel = hiltViewModel(),
) {
    val direction by viewModel.direction.collectAsState()
    val partyId by viewModel.partyId.collectAsState()
    val billId by viewModel.billId.collectAsState()
    val amount by viewModel.amount.collectAsState()
    val method by viewModel.method.collectAsState()
    val notes by viewModel.notes.collectAsState()
    val error by viewModel.error.collectAsState()
    val saved by viewModel.saved.collectAsState()
    val customers by viewModel.customers.collectAsState()
    val suppliers by viewModel.suppliers.collectAsState()
    val openSales by viewModel.openSales.collectAsState()
    val openPurchases by viewModel.openPurchases.collectAsState()
    // Runs whenever saved changes and closes the screen only when it becomes true. The false value
    // it starts with does nothing.
    LaunchedEffect(saved) { if (saved) onClose() }

    // Every list and label below switches on this one flag.
    val isCustomer = direction == PaymentDirection.CUSTOMER_RECEIVED
    // Customers and suppliers are cut down to id-name pairs, so one Picker serves both sides.
    val parties = if (isCustomer) customers.map { it.id to it.name } else suppliers.map { it.id to it.name }
    // The due amount is grand total minus paid; a 1000 bill with 400 paid shows 600 due. A
    // purchase without a supplier invoice number is labelled with its id after a hash.
    val bills = if (isCustomer) openSales.map { it.id to "${it.invoiceNumber} · due ${Formatters.moneyFromMinor(it.grandTotalMinor - it.paidMinor)}" }
    else openPurchases.map { it.id to "${it.supplierInvoiceNumber ?: "#${it.id}"} · due ${Formatters.moneyFromMinor(it.grandTotalMinor - it.paidMinor)}" }

    Scaffold(topBar = { GgcTopBar("Add Payment", onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both chips go through setDirection, which clears the chosen party and bill.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(isCustomer, { viewModel.setDirection(PaymentDirection.CUSTOMER_RECEIVED) }, label = { Text("From Customer") })
                FilterChip(!isCustomer, { viewModel.setDirection(PaymentDirection.SUPPLIER_PAID) }, label = { Text("To Supplier") })
            }
            // The shown value is null when partyId is unset or not in the current list.
            Picker(if (isCustomer) "Customer" else "Supplier", parties.firstOrNull { it.first == partyId }?.second, parties) { viewModel.selectParty(it) }
            // The bill picker only appears after a party is chosen, because the open-bill lists
            // are empty without one.
            if (partyId != null) {
                // "General payment" is shown both when no bill is chosen and when the chosen id is
                // no longer among the open bills.
                Picker("Against bill (optional)", bills.firstOrNull { it.first == billId }?.second ?: "General payment", bills) { viewModel.billId.value = it }
            }
            // Every keystroke is stored as typed; nothing is parsed until save.
            OutlinedTextField(amount, { viewModel.amount.value = it }, Modifier.fillMaxWidth(), label = { Text("Amount") }, singleLine = true)
            // The method picker uses each enum's ordinal as its id, and the selection is turned
            // back into the enum by indexing entries. Ids and enum therefore stay in step only
            // while entries keeps its order.
            Picker("Method", method.name, PaymentMethod.entries.map { it.ordinal.toLong() to it.name }) {
                viewModel.method.value = PaymentMethod.entries[it.toInt()]
            }
            OutlinedTextField(notes, { viewModel.notes.value = it }, Modifier.fillMaxWidth(), label = { Text("Notes") })
            // The message from save's checks or from a failed write appears above the button.
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Tapping calls save directly. The screen closes only through the saved effect above.
            Button(onClick = viewModel::save, modifier = Modifier.fillMaxWidth()) { Text("Save Payment") }
        }
    }
}
