package com.elriza.goyalgiftinventory.ui.customers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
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
import com.elriza.goyalgiftinventory.util.Formatters

/** Active customers with their balances, searchable by name or mobile. */
@Composable
fun CustomerListScreen(
    onCustomerClick: (Long) -> Unit,
    onAddCustomer: () -> Unit,
    viewModel: CustomerListViewModel = hiltViewModel(),
) {
    val customers by viewModel.customers.collectAsState()
    val query by viewModel.query.collectAsState()
    Scaffold(
        topBar = { GgcTopBar("Customers") },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddCustomer) { Icon(Icons.Default.Add, contentDescription = "Add Customer") }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = query, onValueChange = viewModel::setQuery, singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(12.dp), label = { Text("Search customers") },
            )
            LazyColumn(Modifier.fillMaxSize()) {
                items(customers, key = { it.customer.id }) { row ->
                    ListItem(
                        headlineContent = { Text(row.customer.name) },
                        supportingContent = { Text(row.customer.mobile ?: "") },
                        trailingContent = { Text(Formatters.moneyFromMinor(row.balanceMinor)) },
                        modifier = Modifier.clickable { onCustomerClick(row.customer.id) },
                    )
                    HorizontalDivider()
                }
            }
        }
    }
}
