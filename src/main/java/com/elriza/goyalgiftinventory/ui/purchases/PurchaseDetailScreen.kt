/*
 * Shows one purchase with a summary card, its line items and any supplier payments, and offers
 * top-bar actions that depend on the purchase status. Purchase, items, payments and the action
 * error come from flows on the view model, and the UI redraws as they emit. Two local flags open
 * the payment and cancel dialogs, whose confirm callbacks call recordPayment or cancelPurchase on
 * the view model and then close the dialog. Returns are not handled here: the purchase id is
 * passed out through onReturn.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseStatus
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
fun PurchaseDetailScreen(
    onBack: () -> Unit,
    onReturn: (Long) -> Unit = {},
    viewModel: PurchaseDetailViewModel = hiltViewModel()
) {
    // Each flow is collected as Compose state, so a new emission, such as the view model reloading
    // after a payment, redraws the screen.
    val purchase by viewModel.purchase.collectAsState()
    val items by viewModel.items.collectAsState()
    val payments by viewModel.payments.collectAsState()
    val error by viewModel.actionError.collectAsState()
    
    // The dialog flags are held with remember, so they last across recompositions but reset when
    // this composable leaves the composition.
    var showPaymentDialog by remember { mutableStateOf(false) }
    var showCancelDialog by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            GgcTopBar(
                title = purchase?.supplierInvoiceNumber ?: "Purchase",
                onBack = onBack
            ){
                // COMPLETED offers add payment, return and cancel; PARTIALLY_RETURNED drops
                // cancel; FULLY_RETURNED keeps only record payment. A null purchase or any other
                // status shows no actions.
                when (purchase?.status) {
                    PurchaseStatus.COMPLETED -> {
                        TextButton(onClick = { showPaymentDialog = true }) {
                            Text(strings().addPayment)
                        }
                        // The id is read when the button is clicked, so nothing is sent if
                        // purchase has become null by then.
                        TextButton(onClick = { purchase?.let { onReturn(it.id) } }) {
                            Text(strings().returnLabel)
                        }
                        TextButton(onClick = { showCancelDialog = true }) { Text(strings().cancelPurchase) }
                    }
                    PurchaseStatus.PARTIALLY_RETURNED -> {
                        TextButton(onClick = { showPaymentDialog = true }) { Text(strings().recordPayment) }
                        TextButton(onClick = { purchase?.let { onReturn(it.id) } }) { Text(strings().returnLabel) }
                    }
                    PurchaseStatus.FULLY_RETURNED -> {
                        TextButton(onClick = { showPaymentDialog = true }) { Text(strings().recordPayment) }
                    }
                    else -> {}
                }
            }
        },
        content = { padding ->
            if (purchase == null) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(padding)
                ) {
                    Text("Loading...", modifier = Modifier.padding(16.dp))
                }
            } else {
                // A delegated property can't be smart cast, so the value checked as non-null above
                // is unwrapped once into p.
                val p = purchase!!
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(padding)
                ) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        elevation = CardDefaults.cardElevation(1.dp)
                    ) {
                        PurchaseSummaryCard(purchase = p, error = error)
                    }
                    
                    // weight(1f) gives the list the height left under the summary card, so only
                    // the items and payments scroll.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        items(items) { item ->
                            PurchaseItemRow(item)
                        }
                        
                        // The payments header and rows are added only when at least one payment
                        // exists. Otherwise the list holds item rows alone.
                        if (payments.isNotEmpty()) {
                            item {
                                PaymentsHeader()
                            }
                            items(payments) { payment ->
                                SupplierPaymentRow(payment)
                            }
                        }
                    }
                }
            }
        }
    )

    // The dialogs sit outside the Scaffold and show only while their flag is true. Every payment
    // is recorded with the same fixed note.
    if (showPaymentDialog) {
        RecordSupplierPaymentDialog(
            onDismiss = { showPaymentDialog = false },
            onConfirm = { amount, method ->
                viewModel.recordPayment(amount, method, "Payment against purchase")
                showPaymentDialog = false
            }
        )
    }

    if (showCancelDialog) {
        CancelPurchaseDialog(
            onDismiss = { showCancelDialog = false },
            onConfirm = { reason ->
                viewModel.cancelPurchase(reason)
                showCancelDialog = false
            }
        )
    }
}

/**
 * Shows the snapshot product name and, on the right, the line total. Quantity is stored in base
 * units and formatted with the decimal flag that was captured on the item. Cost and total are
 * stored as minor money units.
 */
@Composable
private fun PurchaseItemRow(item: PurchaseItemEntity) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Text(text = item.productNameSnapshot, fontWeight = FontWeight.Bold)
            Text(
                text = "${Formatters.qtyFromBase(item.qtyBaseUnits, item.allowsDecimalSnapshot)} ${item.unitShortCodeSnapshot} x ${Formatters.moneyFromMinor(item.costMinor)}",
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text(
            text = Formatters.moneyFromMinor(item.lineTotalMinor),
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun RecordSupplierPaymentDialog(
    onDismiss: () -> Unit,
    onConfirm: (Long, PaymentMethod) -> Unit
) {
    // The amount stays raw text while typing and is parsed only when confirm is pressed.
    var amountText by remember { mutableStateOf("") }
    // CASH until another method is picked.
    var method by remember { mutableStateOf(PaymentMethod.CASH) }
    
    // Confirm passes the amount on only when the parsed value is above zero. For zero or less the
    // dialog stays open and shows no message.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                val amount = Formatters.minorFromRupeeString(amountText)
                if (amount > 0) onConfirm(amount, method)
            }) { PaymentConfirmLabel() }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { PaymentDismissLabel() }
        },
        title = { PaymentDialogTitle() },
        text = {
            Column {
                OutlinedTextField(
                    value = amountText,
                    onValueChange = { amountText = it },
                    label = { PaymentAmountLabel() },
                    singleLine = true
                )
                // The dropdown reports the picked method through the callback, which replaces the
                // remembered value.
                PaymentMethodDropdown(method) { method = it }
            }
        }
    )
}

@Composable
private fun CancelPurchaseDialog(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // Confirm does nothing while the reason is empty or only whitespace, so every cancellation
    // that reaches the view model has a reason.
    var reason by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { if (reason.isNotBlank()) onConfirm(reason) }) { CancelConfirmLabel() }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { CancelDismissLabel() }
        },
        title = { CancelDialogTitle() },
        text = {
            OutlinedTextField(
                value = reason,
                onValueChange = { reason = it },
                label = { CancelReasonLabel() }
            )
        }
    )
}
