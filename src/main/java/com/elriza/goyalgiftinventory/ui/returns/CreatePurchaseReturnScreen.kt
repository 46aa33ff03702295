/*
 * Builds the screen that records a purchase return against one purchase, reading every value it
 * shows from the view model's state flows. Each purchased item gets a row whose typed quantity is
 * parsed to base units and handed to a SetReturnQtyAction built from the view model and that item.
 * The refund method lives in the view model, while reason and notes stay local until Save passes
 * them to submit. The screen leaves through onSaved only after savedReturnId turns non-null.
 */
package com.elriza.goyalgiftinventory.ui.returns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.elriza.goyalgiftinventory.data.entity.PurchaseItemEntity
import com.elriza.goyalgiftinventory.data.entity.RefundMethod
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
fun CreatePurchaseReturnScreen(
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: CreatePurchaseReturnViewModel = hiltViewModel(),
) {
    val purchase by viewModel.purchase.collectAsState()
    val items by viewModel.items.collectAsState()
    val lines by viewModel.lineStates.collectAsState()
    val refundMethod by viewModel.refundMethod.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val savedId by viewModel.savedReturnId.collectAsState()

    // Unlike the row quantities, these use plain remember, so reason and notes are lost if the
    // activity is recreated.
    var reason by remember { mutableStateOf("") }
    var notes by remember { mutableStateOf("") }

    // Keyed on savedId, the effect reruns only when the id changes. It does nothing while the id
    // is null and calls onSaved once for each new id, not on every recomposition.
    LaunchedEffect(savedId) {
        if (savedId != null) onSaved()
    }

    Scaffold(
        topBar = { GgcTopBar("Purchase Return", onBack) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding),
        ) {
            // Nothing is drawn until the purchase loads. A null supplier invoice number falls back
            // to the purchase id, for example "Purchase #42".
            purchase?.let { p ->
                Text(
                    text = p.supplierInvoiceNumber ?: "Purchase #${p.id}",
                    modifier = Modifier.padding(12.dp),
                    fontWeight = FontWeight.Bold,
                )
            }

            // The message shows only while the view model holds a non-null error.
            error?.let {
                Text(
                    it,
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.error,
                )
            }

            // weight(1f) lets the list take whatever height remains, which keeps the refund card
            // pinned below it however many items there are.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // No key is passed, so rows are matched by position. That is why each row keys its
                // own saved text on item.id.
                items(items) { item ->
                    PurchaseReturnLineRow(
                        item = item,
                        onQtyChange = SetReturnQtyAction(viewModel, item),
                    )
                }
            }

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                elevation = CardDefaults.cardElevation(1.dp),
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Draws one radio button and label per RefundMethod entry, in declaration
                        // order. A click only asks the view model to change the method, and the
                        // button shows as selected once the collected flow reports it back.
                        RefundMethod.entries.forEach { method ->
                            RadioButton(
                                selected = refundMethod == method,
                                onClick = { viewModel.setRefundMethod(method) },
                            )
                            Text(method.name)
                        }
                    }
                    OutlinedTextField(
                        value = reason,
                        onValueChange = { reason = it },
                        label = { Text("Reason") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = notes,
                        onValueChange = { notes = it },
                        label = { Text("Notes") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The current local reason and notes are read when the button is clicked. The
                    // view model gets no earlier copy of either.
                    Button(
                        onClick = { viewModel.submit(reason, notes) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                    ) {
                        Text("Save Return")
                    }
                }
            }
        }
    }
}

/**
 * Shows one purchased item with its quantity and unit cost, and an editable return quantity
 * reported upward as base units on every keystroke.
 */
@Composable
private fun PurchaseReturnLineRow(
    item: PurchaseItemEntity,
    onQtyChange: (Long) -> Unit,
) {
    // Keyed on item.id so a recycled row gets fresh empty text instead of another item's entry.
    // Saved, so the text the view model's quantity came from comes back when the row scrolls
    // back into view or the activity is recreated.
    var qtyText by rememberSaveable(item.id) { mutableStateOf("") }
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 4.dp)) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(item.productNameSnapshot, fontWeight = FontWeight.Bold)
            // The purchased quantity is stored in base units and the cost in minor units. Both are
            // converted for display, and the decimal flag from the item snapshot decides how the
            // quantity is formatted.
            Text(
                text = "Purchased: ${Formatters.qtyFromBase(item.qtyBaseUnits, item.allowsDecimalSnapshot)} ${item.unitShortCodeSnapshot} @ ${Formatters.moneyFromMinor(item.costMinor)}",
                style = MaterialTheme.typography.bodySmall,
            )
            // The field keeps the raw typed text rather than a reformatted value, so the user's
            // input is never rewritten while typing. Only the parsed base-unit number goes to
            // onQtyChange.
            OutlinedTextField(
                value = qtyText,
                onValueChange = {
                    qtyText = it
                    onQtyChange(Formatters.baseFromQtyString(it, item.allowsDecimalSnapshot))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                label = { Text("Return qty") },
            )
        }
    }
}
