package com.elriza.goyalgiftinventory.ui.damage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elriza.goyalgiftinventory.data.entity.DamageRecordEntity
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The damage record's facts: product, type, quantities and value. */
@Composable
fun DamageRecordCardContent(record: DamageRecordEntity, remaining: Long) {
    val df = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(record.productNameSnapshot, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text("Type: ${record.damageType.name}")
        Text("Status: ${record.status.name}")
        Text("Recorded: ${df.format(Date(record.recordedAt))}")
        Text("Damaged: ${record.qtyBaseUnits}")
        Text("Restored: ${record.restoredQtyBaseUnits}")
        Text("Disposed: ${record.disposedQtyBaseUnits}")
        Text("Remaining: $remaining", fontWeight = FontWeight.Bold)
        Text("Value: ${Formatters.moneyFromMinor(record.qtyBaseUnits * record.unitCostMinorSnapshot)}")
        record.reason?.let { Text("Reason: $it") }
        record.notes?.let { Text("Notes: $it") }
    }
}

@Composable
fun RestoreLabel() = Text("Restore")

@Composable
fun DisposeLabel() = Text("Dispose")

@Composable
fun QtyConfirmLabel() = Text("Confirm")

@Composable
fun QtyDismissLabel() = Text("Cancel")

@Composable
fun QtyFieldLabel() = Text("Quantity")
