/*
 * Draws one cart line of the sale-creation screen as a row with the product name and a
 * quantity-times-rate summary on the left and a button that asks the view model to remove that
 * line.
 */
package com.elriza.goyalgiftinventory.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elriza.goyalgiftinventory.util.Formatters

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content.
 */
@Composable
private fun ColumnScope.SaleLineCard(viewModel: CreateSaleViewModel, line: SaleCartLine) {
    Row(
        Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(line.product.name, fontWeight = FontWeight.Bold)
            // Quantity is kept in base units and rate in minor currency units, so both go through
            // Formatters; the unit's allowsDecimal flag is passed along with the quantity.
            Text(
                "${Formatters.qtyFromBase(line.qtyBaseUnits, line.unit.allowsDecimal)} ${line.unit.shortCode} x ${Formatters.moneyFromMinor(line.rateMinor)}",
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Keyed on viewModel and line, so the click lambda is only rebuilt when either changes.
        IconButton(onClick = remember(viewModel, line) { {
            // The line is identified to the view model only by its product id.
            viewModel.removeLine(
                line.product.id
            )
        } }) { }
    }
}
