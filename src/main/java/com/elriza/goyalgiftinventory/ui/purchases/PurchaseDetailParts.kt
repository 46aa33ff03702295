package com.elriza.goyalgiftinventory.ui.purchases

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierPaymentEntity
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Labels of the purchase detail actions. */
internal data class PurchaseDetailStrings(
    val addPayment: String = "Pay",
    val returnLabel: String = "Return",
    val cancelPurchase: String = "Cancel",
    val recordPayment: String = "Record Payment",
)

internal fun strings() = PurchaseDetailStrings()

/** The purchase's summary card: [PurchaseDetailCardContent] over the current error. */
@Composable
fun ColumnScope.PurchaseSummaryCard(purchase: PurchaseEntity, error: String?) {
    val errorState = rememberUpdatedState(error)
    with(PurchaseDetailCardContent(purchase, errorState)) { invoke() }
}

@Composable
fun PaymentsHeader() {
    Text("Payments", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(12.dp))
}

/** One payment made to the supplier against this purchase. */
@Composable
fun SupplierPaymentRow(payment: SupplierPaymentEntity) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text("${SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(payment.paymentDate))} · ${payment.paymentMethod.name}")
        Text(Formatters.moneyFromMinor(payment.amountMinor))
    }
}

@Composable
fun PaymentConfirmLabel() = Text("Pay")

@Composable
fun PaymentDismissLabel() = Text("Cancel")

@Composable
fun PaymentDialogTitle() = Text("Pay Supplier")

@Composable
fun PaymentAmountLabel() = Text("Amount")

@Composable
fun CancelConfirmLabel() = Text("Cancel Purchase")

@Composable
fun CancelDismissLabel() = Text("Keep")

@Composable
fun CancelDialogTitle() = Text("Cancel this purchase?")

@Composable
fun CancelReasonLabel() = Text("Reason")
