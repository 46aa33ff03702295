package com.elriza.goyalgiftinventory.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elriza.goyalgiftinventory.data.entity.CustomerPaymentEntity
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The sale's header: invoice, customer, status and money, with the last action's error. */
@Composable
fun SaleSummaryCard(sale: SaleEntity, error: String?) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(sale.invoiceNumber, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text("Customer: ${sale.customerNameSnapshot}")
        Text("Date: ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(sale.saleDate))}")
        Text("Status: ${sale.status.name}")
        sale.cancelledReason?.let { Text("Cancel reason: $it") }
        Text("Grand total: ${Formatters.moneyFromMinor(sale.grandTotalMinor)}", fontWeight = FontWeight.Bold)
        Text("Paid: ${Formatters.moneyFromMinor(sale.paidMinor)}")
        Text("Due: ${Formatters.moneyFromMinor(sale.grandTotalMinor - sale.paidMinor)}")
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

@Composable
fun PaymentsHeader() {
    Text("Payments", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(12.dp))
}

/** One payment received against the sale. */
@Composable
fun PaymentRow(payment: CustomerPaymentEntity) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text("${SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(payment.paymentDate))} · ${payment.paymentMethod.name}")
        Text(Formatters.moneyFromMinor(payment.amountMinor))
    }
}

@Composable
fun RecordPaymentConfirmLabel() = Text("Record")

@Composable
fun RecordPaymentDismissLabel() = Text("Cancel")

@Composable
fun RecordPaymentTitle() = Text("Record Payment")

@Composable
fun RecordPaymentAmountLabel() = Text("Amount")

@Composable
fun CancelSaleConfirmLabel() = Text("Cancel Sale")

@Composable
fun CancelSaleDismissLabel() = Text("Keep")

@Composable
fun CancelSaleTitle() = Text("Cancel this sale?")

@Composable
fun CancelSaleReasonLabel() = Text("Reason")
