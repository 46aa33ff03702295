/*
 * Shows one purchase cart line as a row with the product name, its quantity and unit cost, and a
 * delete button that asks the view model to remove the line.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elriza.goyalgiftinventory.util.Formatters

/**
 * Declared on ColumnScope, so it can only be called inside a Column's content.
 */
@Composable
private fun ColumnScope.PurchaseLine(viewModel: CreatePurchaseViewModel, line: PurchaseCartLine) {
    // SpaceBetween puts the text at the start and the delete button at the end, while
    // CenterVertically keeps the button level with both text lines.
    Row(
        Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(line.product.name, fontWeight = FontWeight.Bold)
            // Quantity is held in base units and cost in minor units; both are formatted for
            // display here, and the unit's allowsDecimal flag goes to the quantity formatter.
            Text(
                "${Formatters.qtyFromBase(line.qtyBaseUnits, line.unit.allowsDecimal)} ${line.unit.shortCode} x ${Formatters.moneyFromMinor(line.costMinor)}",
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The cart holds one line per product, so the product id identifies the line.
        IconButton(onClick = { viewModel.removeLine(line.product.id) }) {
            // The content description gives screen readers a label, since the icon has no visible
            // text.
            Icon(Icons.Default.Delete, contentDescription = "Remove line")
        }
    }
}
