/*
 * Draws one reorder suggestion as a row with a checkbox, the product's name and stock figures, and
 * the suggested quantity in the given unit. The checkbox reads and writes a set of product ids
 * held in a MutableState owned by the caller. Any other composable that reads the same state sees
 * each change.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
internal fun ColumnScope.ReorderSuggestionCardContent(suggestion: ReorderSuggestion, unit: UnitEntity?, selectedProductIds: MutableState<Set<Long>>) {
    Row(modifier = Modifier.padding(10.dp).fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        val isSelected = selectedProductIds.value.contains(suggestion.product.id)
        // The set is replaced, not mutated, so that the MutableState assignment triggers
        // recomposition. Adding an id already present, or removing one that is absent, leaves the
        // contents unchanged.
        Checkbox(checked = isSelected, onCheckedChange = { checked ->
                selectedProductIds.value = if (checked) selectedProductIds.value + suggestion.product.id else selectedProductIds.value - suggestion.product.id
            })
        // A weight of 1 gives the text column all the width left beside the checkbox and the
        // suggestion text.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = suggestion.product.name, fontWeight = FontWeight.Bold)
            Text(text = "Sellable: ${suggestion.product.sellableQty} | Min: ${suggestion.product.minStockLevel}", style = MaterialTheme.typography.bodySmall)
            // The red warning appears only when the product has a null supplierId.
            if (suggestion.product.supplierId == null) { Text(text = "No supplier assigned", color = Color(0xFFC62828), style = MaterialTheme.typography.labelSmall) }
        }
        // The quantity is kept in base units. When unit is null, decimals are treated as not
        // allowed.
        val qtyStr = Formatters.qtyFromBase(suggestion.suggestedQtyBaseUnits, unit?.allowsDecimal ?: (false))
        // A null unit gives an empty code, so the label ends with a trailing space.
        val unitCode = unit?.shortCode.orEmpty()
        Text(text = "Suggest: $qtyStr $unitCode", fontWeight = FontWeight.Bold)
    }
}
