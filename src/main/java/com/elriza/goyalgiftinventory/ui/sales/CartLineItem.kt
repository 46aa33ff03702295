package com.elriza.goyalgiftinventory.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elriza.goyalgiftinventory.util.Formatters

/**
 * One cart line with editable quantity, rate and line discount. Each field keeps the text as
 * typed and reports the parsed value: quantity in base units, money in minor units.
 */
@Composable
fun CartLineItem(
    line: SaleCartLine,
    resolvedRateMinor: Long,
    onQtyChange: (Long) -> Unit,
    onRateChange: (Long) -> Unit,
    onDiscountChange: (Long) -> Unit,
    onRemove: () -> Unit,
) {
    var qty by remember(line.product.id) { mutableStateOf(Formatters.qtyFromBase(line.qtyBaseUnits, line.unit.allowsDecimal)) }
    var rate by remember(line.product.id) { mutableStateOf((resolvedRateMinor / 100.0).toString()) }
    var discount by remember(line.product.id) { mutableStateOf(if (line.discountMinor == 0L) "" else (line.discountMinor / 100.0).toString()) }
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        Column(Modifier.padding(10.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text("${line.product.name} (${line.unit.shortCode})", fontWeight = FontWeight.Bold)
                IconButton(onClick = onRemove) { Icon(Icons.Default.Delete, contentDescription = "Remove ${line.product.name}") }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                OutlinedTextField(qty, { qty = it; onQtyChange(Formatters.baseFromQtyString(it, line.unit.allowsDecimal)) },
                    Modifier.weight(1f), label = { Text("Qty") }, singleLine = true)
                OutlinedTextField(rate, { rate = it; onRateChange(Formatters.minorFromRupeeString(it)) },
                    Modifier.weight(1f), label = { Text("Rate") }, singleLine = true)
                OutlinedTextField(discount, { discount = it; onDiscountChange(Formatters.minorFromRupeeString(it)) },
                    Modifier.weight(1f), label = { Text("Disc") }, singleLine = true)
            }
            Text("Rate ${Formatters.moneyFromMinor(resolvedRateMinor)}", style = MaterialTheme.typography.bodySmall)
        }
    }
}
