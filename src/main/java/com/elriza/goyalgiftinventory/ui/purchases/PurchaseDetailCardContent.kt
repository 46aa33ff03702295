/*
 * Renders the detail body of one purchase card: supplier name, an optional cancellation line, an
 * optional error message, three money rows and an optional bill image. The class carries the
 * purchase snapshot and an observable error, and its composable operator emits everything into one
 * padded column. The column is drawn from within a ColumnScope supplied by the caller. Only the
 * error is read through State, so changes to it redraw the card, while the purchase fields stay as
 * they were when the instance was built.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseStatus
import com.elriza.goyalgiftinventory.util.Formatters

class PurchaseDetailCardContent(
    val entity: PurchaseEntity,
    val error: State<String?>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(entity.supplierNameSnapshot, fontWeight = FontWeight.Bold)
            // The reason is interpolated as-is, so this line shows whatever cancelledReason holds.
            if (entity.status == PurchaseStatus.CANCELLED)
                Text("CANCELLED: ${entity.cancelledReason}", color = Color(0xFFC62828))
            // Reading the State through the delegate makes this composable recompose whenever
            // error's value changes; a null value hides the message.
            val err: String? by error
            err?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) { Text("Grand Total"); Text(Formatters.moneyFromMinor(entity.grandTotalMinor), fontWeight = FontWeight.Bold) }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) { Text("Paid"); Text(Formatters.moneyFromMinor(entity.paidMinor)) }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text("Due")
                // Due is computed here rather than stored: a grand total of 50000 minor units with
                // 20000 paid shows 30000 formatted, and overpayment yields a negative amount.
                Text(Formatters.moneyFromMinor(entity.grandTotalMinor - entity.paidMinor))
            }
            // Crop fills the fixed 160dp-high box and trims edges of images whose aspect ratio
            // differs.
            if (entity.billImagePath != null) {
                AsyncImage(
                    model = entity.billImagePath,
                    contentDescription = "Bill image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .padding(top = 8.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
