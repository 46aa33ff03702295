/*
 * Renders the purchase return form from caller-owned state and routes the user's input in two
 * ways. The refund method is only read from its State here, and each change goes through the view
 * model. Reason and notes text is written straight into the MutableStates that were passed in.
 * Submit reads both text values at the moment of the click.
 */
package com.elriza.goyalgiftinventory.ui.returns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elriza.goyalgiftinventory.data.entity.RefundMethod

/**
 * Card content of the purchase return screen: refund method choice, reason and
 * notes fields, and the submit button. Blank reason or notes are submitted as null.
 */
internal class CreatePurchaseReturnCardContent(
    private val viewModel: CreatePurchaseReturnViewModel,
    private val refundMethodState: State<RefundMethod>,
    private val reasonState: MutableState<String>,
    private val notesState: MutableState<String>,
) {
    /**
     * Must be called from composable code; it recomposes whenever any of the three states it reads
     * changes.
     */
    @Composable
    fun invoke(cardScope: ColumnScope) {
        Column(modifier = Modifier.padding(12.dp)) {

            // Refund method.
            Text("Refund Method", fontWeight = FontWeight.Bold)
            // Adds one radio row per enum constant, in declaration order.
            RefundMethod.entries.forEach { method ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The click does not set the selection itself: the dot moves only once the
                    // view model's update reaches refundMethodState.
                    RadioButton(
                        selected = refundMethodState.value == method,
                        onClick = { viewModel.setRefundMethod(method) },
                    )
                    // The label is the constant name with underscores turned into spaces, so a
                    // constant named A_B shows as "A B".
                    Text(method.name.replace('_', ' '))
                }
            }

            // Each keystroke replaces the caller's state, so the typed text lasts only as long as
            // that state does.
            OutlinedTextField(
                value = reasonState.value,
                onValueChange = { reasonState.value = it },
                label = { Text("Reason") },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            )
            OutlinedTextField(
                value = notesState.value,
                onValueChange = { notesState.value = it },
                label = { Text("Notes") },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            )

            // The text is not trimmed: "   " is sent as null, while " x " is sent unchanged.
            Button(
                onClick = {
                    viewModel.submit(
                        reason = reasonState.value.takeIf { s -> s.isNotBlank() },
                        notes = notesState.value.takeIf { s -> s.isNotBlank() },
                    )
                },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            ) { Text("Submit Return") }
        }
    }
}
