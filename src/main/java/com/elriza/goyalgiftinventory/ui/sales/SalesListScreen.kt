package com.elriza.goyalgiftinventory.ui.sales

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Sales, newest first, searchable by customer or invoice number. */
@Composable
fun SalesListScreen(
    onCreateSale: () -> Unit,
    onSaleClick: (Long) -> Unit,
    viewModel: SalesListViewModel = hiltViewModel(),
) {
    val sales by viewModel.sales.collectAsState()
    val query by viewModel.query.collectAsState()
    val df = remember { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()) }
    Scaffold(
        topBar = { GgcTopBar("Sales") },
        floatingActionButton = {
            FloatingActionButton(onClick = onCreateSale) { Icon(Icons.Default.Add, contentDescription = "New Sale") }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = query, onValueChange = viewModel::setQuery, singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(12.dp), label = { Text("Search sales") },
            )
            LazyColumn(Modifier.fillMaxSize()) {
                items(sales, key = { it.id }) { s ->
                    ListItem(
                        headlineContent = { Text("${s.invoiceNumber} · ${s.customerNameSnapshot}") },
                        supportingContent = { Text("${df.format(Date(s.saleDate))} · ${s.status.name}") },
                        trailingContent = { Text(Formatters.moneyFromMinor(s.grandTotalMinor)) },
                        modifier = Modifier.clickable { onSaleClick(s.id) },
                    )
                    HorizontalDivider()
                }
            }
        }
    }
}
