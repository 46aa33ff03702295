/*
 * Shows the view model's reorder suggestions, lets the user filter them by supplier and choose
 * which ones to turn into draft purchase orders. All data comes from the view model's flows. The
 * ticked product ids live in a local set that starts out holding every suggestion. Picking a
 * supplier calls back into the view model, and the button sends the ticked suggestions to
 * convertToPurchaseOrders. When the view model publishes a created order id, the screen passes it
 * to onPurchaseOrderCreated.
 */
package com.elriza.goyalgiftinventory.ui.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar

/**
 * onPurchaseOrderCreated receives the id that the view model puts in createdOrderId, and it is
 * called at most once per non-null value.
 */
@Composable
fun ReorderSuggestionsScreen(
    onBack: () -> Unit,
    onPurchaseOrderCreated: (Long) -> Unit,
    viewModel: ReorderSuggestionsViewModel = hiltViewModel()
) {
    val suggestions by viewModel.suggestions.collectAsState()
    val suppliers by viewModel.suppliers.collectAsState()
    val units by viewModel.units.collectAsState()
    val selectedSupplierId by viewModel.selectedSupplierId.collectAsState()
    val createdOrderId by viewModel.createdOrderId.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    // The MutableState object is kept apart from the delegated var so the same object can be
    // handed to each row, and the button reads the set that the rows receive.
    val selectedState = remember { mutableStateOf(emptySet<Long>()) }
    var selectedProductIds by selectedState

    // Runs again whenever the suggestion list changes, for example after a supplier filter. It
    // re-ticks every listed product, so earlier unticks are lost; ids 3, 5 and 9 become the set
    // {3, 5, 9}.
    LaunchedEffect(suggestions) {
        selectedProductIds = suggestions.map { it.product.id }.toSet()
    }

    // Navigates once a non-null id arrives, then clears it, so coming back to this screen does
    // not navigate again.
    LaunchedEffect(createdOrderId) {
        createdOrderId?.let {
            onPurchaseOrderCreated(it)
            viewModel.createdOrderId.value = null
        }
    }

    Scaffold(
        topBar = {
            GgcTopBar(title = "Low Stock / Reorder Suggestions", onBack = onBack)
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
        ) {
            SupplierFilterDropdown(
                suppliers = suppliers,
                selectedId = selectedSupplierId,
                onSelect = remember(viewModel) { ReorderSuggestionsFilterBySupplier(viewModel) }
            )

            errorMessage?.let { message ->
                Text(
                    message,
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.error
                )
            }

            // With no suggestions there are no rows and no create button.
            if (suggestions.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "No products below their minimum stock level",
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            } else {
                // weight(1f) lets the list take the leftover height so the button stays below it.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // Keys are product ids, so LazyColumn requires them to be unique within
                    // suggestions.
                    items(suggestions, key = { it.product.id }) { suggestion ->
                        reorderSuggestionItem(suggestion, units, selectedState)
                    }
                }

                Button(
                    onClick = {
                        val toConvert = suggestions.filter { it.product.id in selectedProductIds }
                        viewModel.convertToPurchaseOrders(toConvert)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                ) {
                    Text("Create Draft Purchase Orders")
                }
            }
        }
    }
}

/**
 * Read-only dropdown that reports a supplier id, or null for no filter, through onSelect. Its open
 * or closed state is local and is not shared with the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SupplierFilterDropdown(
    suppliers: List<SupplierEntity>,
    selectedId: Long?,
    onSelect: (Long?) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // Resolves to null when selectedId is null or matches no listed supplier. For example, an id
    // of 7 with no supplier 7 in the list shows "All Suppliers".
    val selected = suppliers.firstOrNull { it.id == selectedId }

    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        // The field only displays the choice: edits are ignored, and menuAnchor positions the menu
        // against it.
        OutlinedTextField(
            value = selected?.name ?: "All Suppliers",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .menuAnchor(),
            readOnly = true,
            label = { Text("Supplier") },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            }
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Selecting this entry sends null, which the screen treats as showing every supplier.
            DropdownMenuItem(
                text = { Text("All Suppliers") },
                onClick = {
                    onSelect(null)
                    expanded = false
                }
            )
            // Each entry sends its supplier's id and then closes the menu, the same as the "All
            // Suppliers" entry.
            suppliers.forEach { supplier ->
                DropdownMenuItem(
                    text = { Text(supplier.name) },
                    onClick = {
                        onSelect(supplier.id)
                        expanded = false
                    }
                )
            }
        }
    }
}
