/*
 * Renders one purchase-order cart line as a row, with the product name and a quantity-times-cost
 * summary on the left and a delete button on the right. The class holds the view model and the
 * line. Its Content extension draws them inside a caller's Column. Tapping the button runs a
 * RemoveLineAction, which asks the view model to drop the line by product id.
 */
package com.elriza.goyalgiftinventory.ui.orders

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elriza.goyalgiftinventory.util.Formatters

internal class CartLineContent(
    private val viewModel: CreatePurchaseOrderViewModel,
    private val line: PurchaseOrderCartLine,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.padding(10.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = line.product.name,
                    fontWeight = FontWeight.Bold,
                )
                // The summary reads as quantity, then unit short code, then "x", then cost.
                // Formatters converts the quantity from base units using the unit's allowsDecimal
                // flag, and the cost from minor units.
                Text(
                    text = "${
                        Formatters.qtyFromBase(
                            line.qtyBaseUnits,
                            line.unit.allowsDecimal,
                        )
                    } ${
                        line.unit.shortCode
                    } x ${
                        Formatters.moneyFromMinor(line.costMinor)
                    }",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Keying remember on viewModel and line keeps one action instance across
            // recompositions and builds a new one only when either key changes.
            IconButton(
                onClick = remember(viewModel, line) { RemoveLineAction(viewModel, line) },
            ) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        }
    }
}
