/*
 * Shows one sale as a summary card followed by a scrolling list of its item lines and any recorded
 * payments, all collected as state from the view model's flows, plus dialogs for recording a
 * payment or cancelling the sale. SaleDetailScreen passes the sale and items State holders, not
 * their values, together with the two dialog-visibility states to SaleDetailActions, whose Content
 * fills the top bar actions. The dialogs only gather and check input. Confirming hands the input
 * to viewModel.recordPayment or viewModel.cancelSale and then hides the dialog. Until the sale
 * flow yields a non-null sale, only a loading message is shown.
 */
package com.elriza.goyalgiftinventory.ui.sales

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
fun SaleDetailScreen(
    onBack: () -> Unit,
    onReturn: (saleId: Long) -> Unit = {},
    viewModel: SaleDetailViewModel = hiltViewModel()
) {
    // The State object is kept as well as its delegated value, so SaleDetailActions gets the
    // holder and can read the current sale from it rather than a value captured at this
    // composition.
    val saleState = viewModel.sale.collectAsState()
    val sale by saleState
    val itemsState = viewModel.items.collectAsState()
    val items by itemsState
    val payments by viewModel.payments.collectAsState()
    val error by viewModel.actionError.collectAsState()
    val cancelled by viewModel.cancelled.collectAsState()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The visibility flags are MutableState holders so that SaleDetailActions and this screen
    // share the same objects. Setting either one true makes the matching dialog below compose, and
    // setting it false removes that dialog.
    val showPaymentState = remember { mutableStateOf(false) }
    var showPayment by showPaymentState
    val showCancelState = remember { mutableStateOf(false) }
    var showCancel by showCancelState

    Scaffold(
        topBar = {
            GgcTopBar(
                title = sale?.invoiceNumber ?: "Sale",
                onBack = onBack,
                actions = {
                    SaleDetailActions(
                        scope, saleState, viewModel, ctx, itemsState, onReturn,
                        showPaymentState, showCancelState
                    ).Content()
                }
            )
        }
    ) { padding ->
        val s = sale
        // Copying the delegated sale into the local s allows a smart cast to non-null. A null sale
        // means it has not loaded yet, so the placeholder is drawn and return@Scaffold skips the
        // rest of the content lambda.
        if (s == null) {
            Column(
                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text("Loading...", Modifier.padding(16.dp))
            }
            return@Scaffold
        }
        Column(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                Modifier.fillMaxWidth().padding(12.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                SaleSummaryCard(s, error)
            }

            // weight(1f) gives the list the height left under the summary card, so long sales
            // scroll inside it instead of overflowing the column.
            LazyColumn(
                Modifier.weight(1f)
            ) {
                items(items.size) { idx ->
                    val it = items[idx]
                    SaleItemRow(it)
                }
                // Item rows and payment rows share one lazy list with the items first. The
                // payments header is added only when at least one payment exists.
                if (payments.isNotEmpty()) {
                    item { PaymentsHeader() }
                    items(payments.size) { idx -> PaymentRow(payments[idx]) }
                }
            }
        }
    }

    if (cancelled) LaunchedEffect(Unit) { }

    // A fixed note string goes with every payment recorded from this dialog. The dialog is closed
    // only after a confirm that passed its amount check, or on dismiss.
    if (showPayment) RecordPaymentDialog(
        onDismiss = { showPayment = false },
        onConfirm = { amount: Long, method: PaymentMethod ->
            viewModel.recordPayment(amount, method, "Payment against invoice")
            showPayment = false
        }
    )
    if (showCancel) CancelSaleDialog(
        onDismiss = { showCancel = false },
        onConfirm = { reason: String ->
            viewModel.cancelSale(reason)
            showCancel = false
        }
    )
}

// ---------- Row ----------

@Composable
private fun SaleItemRow(item: SaleItemEntity) {
    // The name, unit and decimal flag all come from snapshot fields on the item itself. Quantity
    // is stored in base units, and the rate and line total are in minor units, and all of these
    // are converted for display by Formatters.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Text(item.productNameSnapshot, fontWeight = FontWeight.Bold)
            Text(
                "${Formatters.qtyFromBase(item.qtyBaseUnits, item.allowsDecimalSnapshot)} " +
                    "${item.unitShortCodeSnapshot} x ${Formatters.moneyFromMinor(item.rateMinor)}",
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text(Formatters.moneyFromMinor(item.lineTotalMinor), fontWeight = FontWeight.Bold)
    }
}

// ---------- Dialogs ----------

@Composable
private fun RecordPaymentDialog(
    onDismiss: () -> Unit,
    onConfirm: (amountMinor: Long, method: PaymentMethod) -> Unit
) {
    // The amount stays raw text while typing and is parsed only when confirm is pressed.
    var amountText by remember { mutableStateOf("") }
    // The payment method defaults to CASH each time the dialog opens, and PaymentMethodDropdown
    // replaces it.
    var method by remember { mutableStateOf(PaymentMethod.CASH) }
    // On confirm, if the parsed minor amount is zero or negative the click does nothing and the
    // dialog stays open with its text intact.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                val minor = Formatters.minorFromRupeeString(amountText)
                if (minor > 0) onConfirm(minor, method)
            }) { RecordPaymentConfirmLabel() }
        },
        dismissButton = { TextButton(onClick = onDismiss) { RecordPaymentDismissLabel() } },
        title = { RecordPaymentTitle() },
        text = {
            Column {
                OutlinedTextField(
                    value = amountText,
                    onValueChange = { amountText = it },
                    label = { RecordPaymentAmountLabel() },
                    singleLine = true
                )
                PaymentMethodDropdown(method) { method = it }
            }
        }
    )
}

/**
 * Confirm passes the reason exactly as typed, without trimming. An empty or whitespace-only reason
 * leaves the dialog open.
 */
@Composable
private fun CancelSaleDialog(
    onDismiss: () -> Unit,
    onConfirm: (reason: String) -> Unit
) {
    // Because the reason is remembered inside this dialog, it starts empty every time the dialog
    // is shown again after being hidden.
    var reason by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                if (reason.isNotBlank()) onConfirm(reason)
            }) { CancelSaleConfirmLabel() }
        },
        dismissButton = { TextButton(onClick = onDismiss) { CancelSaleDismissLabel() } },
        title = { CancelSaleTitle() },
        text = {
            OutlinedTextField(
                value = reason,
                onValueChange = { reason = it },
                label = { CancelSaleReasonLabel() }
            )
        }
    )
}
