/*
 * Builds the Compose screen for creating a sales order: every value shown is collected from
 * CreateSalesOrderViewModel's flows, and every user action is passed back to that view model. The
 * screen stacks a customer picker, a list of cart lines and a totals card. A dialog collects a
 * product, a quantity and a rate, converts them with Formatters, and hands them to
 * addOrUpdateLine. Navigation away happens only after savedOrderId emits a non-null id. The
 * file-wide opt-in covers the experimental Material3 dropdown APIs used by both pickers.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.elriza.goyalgiftinventory.ui.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
fun CreateSalesOrderScreen(
    onBack: () -> Unit,
    onSaved: (Long) -> Unit,
    viewModel: CreateSalesOrderViewModel = hiltViewModel()
) {
    // Each collectAsState makes the screen recompose whenever the matching view model flow emits,
    // so the screen holds no copy of order data of its own.
    val customers by viewModel.customers.collectAsState()
    val products by viewModel.products.collectAsState()
    val units by viewModel.units.collectAsState()
    val selectedCustomerId by viewModel.selectedCustomerId.collectAsState()
    val lines by viewModel.lines.collectAsState()
    val billing by viewModel.billingResult.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val savedId by viewModel.savedOrderId.collectAsState()

    // Dialog visibility is the only local state here, and it uses remember rather than
    // rememberSaveable, so it does not survive a configuration change.
    var showAddItem by remember { mutableStateOf(false) }

    // Keying the effect on savedId runs it only when the id changes, so onSaved fires once per
    // newly saved id rather than on every recomposition. A null id, meaning nothing has been saved
    // yet, does nothing.
    LaunchedEffect(savedId) {
        savedId?.let {
            onSaved(it)
        }
    }

    Scaffold(
        topBar = {
            GgcTopBar(
                title = "New Sales Order",
                onBack = onBack
            )
        }
    ) { padding ->

        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
        ) {

            // CUSTOMER
            Column(Modifier.padding(12.dp)) {
                // The picker keeps no selection of its own: a click calls selectCustomer, and the
                // highlighted customer comes back through selectedCustomerId.
                SoCustomerDropdown(customers, selectedCustomerId, viewModel::selectCustomer)
            }

            Row(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text("Items", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                TextButton(onClick = { showAddItem = true }) { OrderIcons.Add() }
            }

            // weight(1f) gives the list whatever height is left over, which keeps the totals card
            // visible below it however many lines there are.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Compose requires lazy keys to be unique, so lines must never hold two entries
                // with the same product id. The keys also keep each row's state attached to its
                // product when lines are removed.
                items(lines, key = { it.product.id }) { line ->
                    CartLine(line, viewModel)
                }
            }

            Card(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                CreateSalesOrderSummary(viewModel, billing, error)
            }
        }
    }

    // onAdd closes the dialog only after the line has been handed to the view model. A confirm
    // that fails validation never calls onAdd, so the dialog stays open.
    if (showAddItem) {
        SoAddItemDialog(
            products = products,
            units = units,
            onDismiss = { showAddItem = false },
            onAdd = { product, unit, qty, rate ->
                viewModel.addOrUpdateLine(product, unit, qty, rate)
                showAddItem = false
            }
        )
    }
}

/**
 * Shows a label on the left and an amount on the right, with the amount given in minor units and
 * formatted by moneyFromMinor. The bold flag applies to both texts.
 */
@Composable
private fun TotalsRow(label: String, minor: Long, bold: Boolean = false) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
        Text(Formatters.moneyFromMinor(minor), fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
    }
}

@Composable private fun SoCustomerDropdown(customers: List<CustomerEntity>, selectedId: Long, onSelect: (Long) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // If selectedId matches no customer in the list, selected is null and the field falls back to
    // "Cash Customer".
    val selected = customers.firstOrNull { it.id == selectedId }

    ExposedDropdownMenuBox(expanded, { expanded = it }) {
        // The field is read-only with a no-op onValueChange, so its text can change only through a
        // menu pick.
        OutlinedTextField(
            value = selected?.name ?: "Cash Customer",
            onValueChange = {},
            readOnly = true,
            label = { OrderIcons.Customers() },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor()
        )
        ExposedDropdownMenu(expanded, { expanded = false }) {
            customers.forEach {
                DropdownMenuItem(
                    text = { Text(it.name ?: "Cash Customer") },
                    onClick = {
                        onSelect(it.id)
                        expanded = false
                    }
                )
            }
        }
    }
}

@Composable private fun SoAddItemDialog(
    products: List<ProductEntity>,
    units: List<UnitEntity>,
    onDismiss: () -> Unit,
    onAdd: (ProductEntity, UnitEntity, Long, Long) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    var selectedProduct by remember { mutableStateOf<ProductEntity?>(null) }
    var qtyText by remember { mutableStateOf("") }
    var rateText by remember { mutableStateOf("") }
    var searchQuery by remember { mutableStateOf("") }

    // Each time a different product is picked, the rate is refilled from its selling price,
    // overwriting any rate already typed: sellingPriceMinor 12550 becomes "125.5". Picking the
    // same product again does not rerun this, because the key has not changed.
    LaunchedEffect(selectedProduct) {
        selectedProduct?.let { p ->
            rateText = (p.sellingPriceMinor / 100.0).toString()
        }
    }

    // Filtering is recomputed on every recomposition. A blank query lists all products, and
    // otherwise a case-insensitive name or SKU match is required; a product with a null SKU can
    // match only by name.
    val filteredProducts = if (searchQuery.isBlank()) {
        products
    } else {
        products.filter {
            it.name.contains(searchQuery, ignoreCase = true) ||
            (it.sku?.contains(searchQuery, ignoreCase = true) == true)
        }
    }

    // Confirm does nothing when no product is picked, when the product's unitId matches no unit,
    // when the parsed quantity is zero or less, or when the rate is negative. Otherwise the
    // quantity becomes base units according to the unit's allowsDecimal flag and the rate becomes
    // minor units.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { OrderIcons.Receipt() },
        text = {
            Column(
                Modifier
                    .height(360.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = { expanded = it }
                ) {
                    // This field holds only the search text. Picking a product does not write its
                    // name here, so the query stays as typed.
                    OutlinedTextField(
                        value = searchQuery,
                        onValueChange = { searchQuery = it },
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
                        modifier = Modifier.menuAnchor().fillMaxWidth()
                    )
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        filteredProducts.forEach {
                            DropdownMenuItem(
                                text = { Text(it.name) },
                                onClick = {
                                    selectedProduct = it
                                    expanded = false
                                }
                            )
                        }
                    }
                }

                // The quantity is stored as raw text and is parsed only when confirm is pressed.
                OutlinedTextField(
                    value = qtyText,
                    onValueChange = { qtyText = it },
                    label = { OrderIcons.Inventory() },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                )

                // The rupee text is prefilled by the effect above but stays editable, and it is
                // converted to minor units only on confirm.
                OutlinedTextField(
                    value = rateText,
                    onValueChange = { rateText = it },
                    label = { OrderIcons.Customers() },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val p = selectedProduct ?: return@TextButton
                val u = units.firstOrNull { it.id == p.unitId } ?: return@TextButton
                val qtyBase = Formatters.baseFromQtyString(qtyText, u.allowsDecimal)
                val rate = Formatters.minorFromRupeeString(rateText)
                if (qtyBase > 0 && rate >= 0) onAdd(p, u, qtyBase, rate)
            }) { OrderIcons.Add() }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { OrderIcons.Clear() }
        }
    )
}
