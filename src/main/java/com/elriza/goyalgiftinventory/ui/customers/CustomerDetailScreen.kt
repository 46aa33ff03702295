/*
 * Shows one customer's profile and ledger: a header card with name, phone, balance and three
 * action buttons, followed by a scrolling list of ledger entries. The customer, ledger, balance,
 * payment-request flag and action error all come from flows on the view model and are collected as
 * Compose state, so the screen redraws whenever any of them emits. Until a customer is present,
 * the body shows only a loading placeholder and the top bar has no edit action. Each button hands
 * work to the view model; a payment request comes back through the flag and is turned into a
 * single call to onRecordPayment. LedgerRow draws one entry per list item.
 */
package com.elriza.goyalgiftinventory.ui.customers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * onRecordPayment defaults to a no-op, so a request that is flagged with no handler passed in just
 * clears the flag.
 */
@Composable
fun CustomerDetailScreen(
    onBack: () -> Unit,
    onEdit: (Long) -> Unit,
    onRecordPayment: () -> Unit = {},
    viewModel: CustomerDetailViewModel = hiltViewModel()
) {
    val customerState = viewModel.customer.collectAsState()
    val ledgerState = viewModel.ledger.collectAsState()
    val balanceState = viewModel.balance.collectAsState()
    // The current context is captured here so the Share PDF button can hand it to shareLedgerPdf.
    val ctx = LocalContext.current
    val paymentRequested by viewModel.paymentRequested.collectAsState()
    val actionError by viewModel.actionError.collectAsState()
    // The effect runs again whenever paymentRequested changes. Setting the flag back to false
    // before navigating lets the next request flip false to true and start the effect again. If
    // the flag stayed true, a second request would not change the key and no navigation would
    // happen.
    LaunchedEffect(paymentRequested) { if (paymentRequested) { viewModel.paymentRequested.value = false; onRecordPayment() } }

    Scaffold(
        topBar = {
            GgcTopBar(
                title = customerState.value?.name ?: "Customer",
                onBack = onBack,
                actions = {
                    val c = customerState.value
                    if (c == null) return@GgcTopBar

                    IconButton(onClick = { onEdit(c.id) }) {
                        Icon(Icons.Default.Edit, contentDescription = "Edit")
                    }
                }

            )
        }
    ) { padding ->
        val c = customerState.value
        // A null customer stands for not loaded yet (or not found). Returning early keeps the card
        // below from reading c.
        if (c == null) {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(padding),
                contentAlignment = Alignment.Center) {
                Text("Loading...")
            }
            return@Scaffold
        }

        Column(Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(padding))
        {
            Card(
                Modifier.fillMaxWidth().padding(12.dp),
                elevation = CardDefaults.cardElevation(1.dp)
            ) {
                Column(Modifier.padding(12.dp)) {
                    Text(c.name, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.SemiBold)
                    // A null or blank mobile number is shown as a dash, so the label is never
                    // empty.
                    Text("Phone: ${c.mobile.orEmpty().ifBlank { "—" }}", style = MaterialTheme.typography.bodyMedium)
                    // This shows the last value from the balance flow, not a total of the ledger
                    // rows. The View Balance button below asks the view model to refresh it.
                    Text("Balance: ${Formatters.moneyFromMinor(balanceState.value)}",
                        style = MaterialTheme.typography.headlineMedium)
                    Spacer(Modifier.height(8.dp))
                    Row(Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically) {
                        // Record Payment
                        TextButton(onClick = { viewModel.openRecordPayment(0L) }) {
                            // The icons have no content description because the button text beside
                            // them already labels the action.
                            Icon(Icons.Default.Payments, contentDescription = null)
                            Spacer(Modifier.width(6.dp))
                            Text("Record Payment")
                        }
                        // View Balance
                        TextButton(onClick = { viewModel.refreshBalance() }) {
                            Icon(Icons.Default.AccountBalance, contentDescription = null)
                            Spacer(Modifier.width(6.dp))
                            Text("View Balance")
                        }
                        // Share ledger (PDF)
                        TextButton(onClick = { viewModel.shareLedgerPdf(ctx) }) {
                            Icon(Icons.Default.Share, contentDescription = null)
                            Spacer(Modifier.width(6.dp))
                            Text("Share PDF")
                        }
                    }
                    // The call's result is invoked with this Column's scope as its receiver, so
                    // whatever it draws sits under the buttons inside the same card.
                    CustomerDetailCardContent(c, balanceState, ctx, viewModel)(this)
                    // A message appears only while actionError is non-null.
                    actionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }

            Text("Ledger", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 12.dp))
            LazyColumn(Modifier.fillMaxSize().padding(top = 4.dp)) {
                // Items have no explicit key, so rows are tracked by position in the list.
                items(ledgerState.value) { e ->
                    LedgerRow(
                        entry = e
                    )
                }
            }
        }
    }
}

@Composable
private fun LedgerRow(
    entry: CustomerLedgerEntryEntity
) {
    // remember keeps one formatter per row for as long as that row stays in composition, instead
    // of building a new one on every recomposition. The pattern is day/month/year in the device's
    // default locale.
    val df = remember { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(Modifier.weight(1f)) {
            Text(entry.description, style = MaterialTheme.typography.bodyMedium)
            // entryDate is passed to Date(Long), which reads it as milliseconds since the epoch.
            Text(df.format(Date(entry.entryDate)), style = MaterialTheme.typography.labelSmall)
        }

        Column(horizontalAlignment = Alignment.End) {
            // The debit and credit lines are shown only when the amount is above zero. An entry
            // with both at zero shows only its balance, and one with both above zero shows both
            // lines.
            if (entry.debitMinor > 0) Text("Dr ${Formatters.moneyFromMinor(entry.debitMinor)}", color = Color(0xFFC62828))
            if (entry.creditMinor > 0) Text("Cr ${Formatters.moneyFromMinor(entry.creditMinor)}", color = Color(0xFF2E7D32))
            // The running balance is printed for every entry, whatever its debit or credit.
            Text("Bal ${Formatters.moneyFromMinor(entry.runningBalanceMinor)}", style = MaterialTheme.typography.labelSmall)
        }

    }
}
