/*
 * Shows a searchable supplier list with back navigation and an add button. The supplier list and
 * search text are both observed from the view model, so any emission recomposes the screen. Typing
 * is sent to the view model rather than kept locally. Navigation is left to the caller's
 * callbacks, and a tapped row passes its supplier id.
 */
package com.elriza.goyalgiftinventory.ui.suppliers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar

/**
 * The default view model comes from Hilt and is tied to the current ViewModelStoreOwner, so it
 * outlives recomposition.
 */
@Composable
fun SupplierListScreen(
    onBack: () -> Unit,
    onSupplierClick: (Long) -> Unit,
    onAddSupplier: () -> Unit,
    viewModel: SupplierListViewModel = hiltViewModel()
) {
    // collectAsState starts from each state flow's current value, then recomposes on every new
    // emission.
    val suppliers by viewModel.suppliers.collectAsState()
    val query by viewModel.query.collectAsState()

    Scaffold(
        topBar = { GgcTopBar(title = "Suppliers", onBack = onBack) },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = onAddSupplier,
                text = { Text("Add Supplier") },
                icon = { Icon(Icons.Filled.Add, null) }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(padding)) {
            // The field only shows what query emits back, so if setQuery does not update query,
            // typed text will not appear.
            OutlinedTextField(
                value = query,
                onValueChange = viewModel::setQuery,
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                placeholder = { Text("Search suppliers") },
                leadingIcon = { Icon(Icons.Filled.Search, null) },
                singleLine = true
            )
            LazyColumn(Modifier.fillMaxSize()) {
                // Keys must be unique, so two suppliers with the same id would make the list
                // throw. Stable keys also keep each row's state with its supplier when the list
                // changes.
                items(suppliers, key = { it.supplier.id }) { s ->
                    SupplierListItem(s, onClick = { onSupplierClick(s.supplier.id) })
                }
            }
        }
    }
}
