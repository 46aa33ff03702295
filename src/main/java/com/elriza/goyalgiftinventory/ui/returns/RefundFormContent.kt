/*
 * Draws the refund part of the sales-return form: a radio group over every RefundMethod, reason
 * and notes fields, and a submit button. The selected method is read from refundMethod state but
 * changed only through the view model. Reason and notes are local MutableState that their text
 * fields edit directly. Submitting hands the current text of both fields to the view model.
 */
package com.elriza.goyalgiftinventory.ui.returns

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

internal class RefundFormContent(
    private val viewModel: CreateSalesReturnViewModel,
    private val refundMethod: State<RefundMethod>,
    private val reason: MutableState<String>,
    private val notes: MutableState<String>,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(Modifier.padding(12.dp)) {
            Text("Refund Method", fontWeight = FontWeight.Bold)
            RefundMethod.entries.forEach { m ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = refundMethod.value == m,
                        onClick = { viewModel.setRefundMethod(m) },
                    )
                    // Labels come from the enum constant names, so a constant named STORE_CREDIT
                    // would show as STORE CREDIT.
                    Text(m.name.replace('_', ' '))
                }
            }
            OutlinedTextField(
                value = reason.value,
                onValueChange = { reason.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { Text("Reason") },
            )
            OutlinedTextField(
                value = notes.value,
                onValueChange = { notes.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { Text("Notes") },
            )
            Button(
                onClick = { submitForm(viewModel, reason, notes) },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            ) { Text("Submit Return") }
        }
    }

    // Blank reason or notes are submitted as null.
    private fun submitForm(
        viewModel: CreateSalesReturnViewModel,
        reason: MutableState<String>,
        notes: MutableState<String>,
    ) {
        // Whitespace-only text also counts as blank, so a value of "  " becomes null.
        viewModel.submit(
            reason.value.ifBlank { null },
            notes.value.ifBlank { null },
        )
    }
}
