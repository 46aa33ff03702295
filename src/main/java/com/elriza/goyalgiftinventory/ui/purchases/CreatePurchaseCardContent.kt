/*
 * Draws a purchase's totals card from a billing result plus separately held other charges,
 * followed by inputs for other charges, amount paid and payment method, an error line and a save
 * button. Each amount field keeps the raw typed text in caller-owned MutableState and, on every
 * change, also passes the parsed minor-unit amount to the view model. The card reads totals,
 * charges and error only through the State parameters it is given.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.util.BillingEngine
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
internal fun ColumnScope.CreatePurchaseCardContent(
    model: CreatePurchaseViewModel,
    billing: State<BillingEngine.BillingResult>,
    otherCharges: State<Long>,
    chargesText: MutableState<String>,
    paidText: MutableState<String>,
    paymentMethod: State<PaymentMethod>,
    error: State<String?>,
) {
    Column(
        modifier = Modifier.padding(12.dp)
    ) {
        TotalsRow("Subtotal", billing.value.subtotalMinor)
        // Discount, tax and other charges rows appear only when positive; the discount is passed
        // negated, so a discount of 500 minor units is shown as -500.
        if (billing.value.discountMinor > 0L) {
            TotalsRow(
                "Discount",
                -billing.value.discountMinor
            )
        }
        if (billing.value.taxMinor > 0L) {
            TotalsRow(
                "Tax",
                billing.value.taxMinor
            )
        }
        if (otherCharges.value > 0L) {
            TotalsRow(
                "Other Charges",
                otherCharges.value
            )
        }
        // Round off can be negative or positive, so this row is hidden only when it is exactly
        // zero.
        if (billing.value.roundOffMinor != 0L) {
            TotalsRow(
                "Round Off",
                billing.value.roundOffMinor
            )
        }
        // The shown grand total includes the other charges
        TotalsRow(
            "Grand Total",
            billing.value.grandTotalMinor + otherCharges.value,
            true
        )
        // The field shows chargesText rather than otherCharges, so the text stays as the user
        // entered it while the parsed amount is sent separately.
        OutlinedTextField(
            value = chargesText.value,
            onValueChange = { it ->
                onOtherChargesChanged(model, chargesText, it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            label = { Text("Other Charges") },
            singleLine = true
        )
        OutlinedTextField(
            value = paidText.value,
            onValueChange = { it ->
                onPaidChanged(model, paidText, it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            label = { Text("Amount Paid") },
            singleLine = true
        )
        PaymentMethodDropdown(
            paymentMethod.value,
            model::setPaymentMethod
        )
        // Copying to a local val lets Kotlin smart-cast it to non-null, which it cannot do for the
        // State property read directly.
        val errMsg = error.value
        if (errMsg != null) {
            Text(
                text = errMsg, color = MaterialTheme.colorScheme.error,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        // Only triggers the model's submit; validation errors come back through the error state.
        Button(
            onClick = { model.submitPurchase() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            content = { Text("Save Purchase") }
        )
    }
}

/**
 * Works like onOtherChargesChanged: the raw text goes into paidText so the field redisplays it as
 * typed, then the parsed minor-unit amount goes to setPaid.
 */
private fun onPaidChanged(
    model: CreatePurchaseViewModel,
    paidText: MutableState<String>,
    text: String
) {
    paidText.value = text
    model.setPaid(Formatters.minorFromRupeeString(text))
}

private fun onOtherChargesChanged(
    model: CreatePurchaseViewModel,
    chargesText: MutableState<String>,
    text: String
) {
    chargesText.value = text
    model.setOtherCharges(Formatters.minorFromRupeeString(text))
}
