/*
 * Builds the new-sale form: a customer picker, a cart list, a totals card with bill discount, paid
 * amount and payment method, and a save button. All sale state lives in CreateSaleViewModel, whose
 * flows are collected as Compose state, and every edit goes back through a view model call. The
 * totals shown come from the view model's billing result and are not computed here. Items enter
 * the cart through AddItemDialog, which checks product, unit, quantity and rate before handing
 * parsed minor-unit values to addOrUpdateLine. Saving starts with submitSale, and the new sale's
 * id reaches the caller through onSaved once savedSaleId becomes non-null.
 */
package com.elriza.goyalgiftinventory.ui.sales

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters

/**
 * Holds only dialog visibility and the raw text of the two amount fields itself. Every other value
 * and change goes through the view model passed in, which defaults to a Hilt-provided instance.
 */
@Composable
fun CreateSaleScreen(
    onBack: () -> Unit,
    onSaved: (Long) -> Unit,
    viewModel: CreateSaleViewModel = hiltViewModel()
) {
    // Each StateFlow is collected as Compose state, so any view model change recomposes the
    // screen, such as a recalculated billing result after a quantity edit.
    val customers by viewModel.customers.collectAsState()
    val products by viewModel.products.collectAsState()
    val units by viewModel.units.collectAsState()
    val selectedCustomerId by viewModel.selectedCustomerId.collectAsState()
    val lines by viewModel.lines.collectAsState()
    val billing by viewModel.billingResult.collectAsState()
    val paidMinor by viewModel.paidMinor.collectAsState()
    val paymentMethod by viewModel.paymentMethod.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val savedId by viewModel.savedSaleId.collectAsState()

    // Closing the dialog removes it from composition, so its remembered fields start empty the
    // next time it opens.
    var showAddItem by remember { mutableStateOf(false) }
    // The typed text is kept here rather than rebuilt from paidMinor, so partial input such as
    // "12." stays on screen exactly as typed. The parsed minor value is still sent to the view
    // model on every keystroke.
    var paidText by remember { mutableStateOf("") }
    var billDiscountText by remember { mutableStateOf("") }

    // Keyed on savedId, so the effect reruns only when the id changes. The initial null is
    // ignored, and each new non-null id is reported once through onSaved.
    LaunchedEffect(savedId) {
        // Copied to a local val so the null check can smart-cast it, because a delegated property
        // cannot be smart-cast.
        val id = savedId
        if (id != null) {
            onSaved(id)
        }
    }

    Scaffold(
        topBar = {
            GgcTopBar(
                title = "New Sale",
                onBack = onBack
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                CustomerDropdown(
                    customers = customers,
                    selectedId = selectedCustomerId,
                    onSelect = { viewModel.selectCustomer(it) }
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Items",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                TextButton(onClick = { showAddItem = true }) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = "Add item"
                    )
                    Text("Add item")
                }
            }

            // weight(1f) gives the list whatever space remains after the customer picker, the
            // header row and the totals card. The card therefore stays on screen and only the list
            // scrolls.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Lines are keyed by product id alone, and removeLine takes only that id, so the
                // list relies on each product having at most one cart line; Compose rejects
                // duplicate keys within one list. The rate shown for each line is requested from
                // effectiveRateMinor on every recomposition.
                items(lines, key = { it.product.id }) { line ->
                    CartLineItem(
                        line = line,
                        resolvedRateMinor = viewModel.effectiveRateMinor(line),
                        onQtyChange = { qty ->
                            viewModel.updateLineQty(line.product.id, line.unit.id, qty)
                        },
                        onRateChange = { rate ->
                            viewModel.updateLineRate(line.product.id, line.unit.id, rate)
                        },
                        onDiscountChange = { discount ->
                            viewModel.updateLineDiscount(line.product.id, line.unit.id, discount)
                        },
                        onRemove = {
                            viewModel.removeLine(line.product.id)
                        }
                    )
                }
            }

            Card(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text("Totals", style = MaterialTheme.typography.titleSmall)
                    // Every amount is read from the billing result in minor units and only
                    // formatted here.
                    TotalsRow("Subtotal", billing.subtotalMinor)
                    TotalsRow("Line discounts", billing.lineDiscountTotalMinor)
                    TotalsRow("Bill discount", billing.billDiscountMinor)
                    TotalsRow("GST", billing.gstTotalMinor)
                    TotalsRow("Grand total", billing.grandTotalMinor, bold = true)

                    // Each edit parses the text to minor units and pushes it at once, so the
                    // totals above refresh while the user types.
                    OutlinedTextField(
                        value = billDiscountText,
                        onValueChange = {
                            billDiscountText = it
                            viewModel.setInvoiceDiscount(Formatters.minorFromRupeeString(it))
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Bill discount (Rs)") },
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = paidText,
                        onValueChange = {
                            paidText = it
                            viewModel.setPaid(Formatters.minorFromRupeeString(it))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        label = { Text("Paid amount (Rs)") },
                        singleLine = true
                    )

                    PaymentMethodDropdown(
                        selected = paymentMethod,
                        onSelect = { viewModel.setPaymentMethod(it) }
                    )

                    // A positive due is drawn in the tertiary color. A due of zero or below, where
                    // the paid amount covers the grand total, uses primary.
                    val dueColor =
                        if (billing.dueMinor > 0L) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary
                    Text(
                        "Due: " + Formatters.moneyFromMinor(billing.dueMinor),
                        modifier = Modifier.padding(top = 8.dp),
                        color = dueColor,
                        fontWeight = FontWeight.Bold
                    )

                    // Shown only while the view model holds an error message.
                    error?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.error,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }

                    // The button only asks the view model to save. Leaving the screen happens
                    // through the savedId effect once an id appears.
                    Button(
                        onClick = { viewModel.submitSale() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                    ) {
                        Text("Finalize & Save")
                    }
                }
            }
        }
    }

    // A successful add also sets showAddItem to false, which closes the dialog, because the
    // dialog's own Add button never dismisses it.
    if (showAddItem) {
        AddItemDialog(
            products = products,
            units = units,
            onDismiss = { showAddItem = false },
            onAdd = { p, u, qtyBase, rateMinor, discountMinor ->
                viewModel.addOrUpdateLine(p, u, qtyBase, rateMinor, discountMinor)
                showAddItem = false
            }
        )
    }
}

/**
 * Draws the label on the left and the formatted minor amount on the right, bolding both when bold
 * is set.
 */
@Composable
private fun TotalsRow(
    label: String,
    minor: Long,
    bold: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
        )
        Text(
            text = Formatters.moneyFromMinor(minor),
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CustomerDropdown(
    customers: List<CustomerEntity>,
    selectedId: Long,
    onSelect: (Long) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // Falls back to "Cash Customer" when no loaded customer has the selected id. This happens, for
    // example, while the customer list is still empty.
    val selectedName = customers.firstOrNull { it.id == selectedId }?.name ?: "Cash Customer"

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it }
    ) {
        // The field is read-only and never changes its own text, so it only opens the menu.
        // menuAnchor positions the dropdown against this field.
        OutlinedTextField(
            value = selectedName,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(),
            readOnly = true,
            label = { Text("Customer") },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            }
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Picking an entry reports its id and closes the menu. The field text then updates
            // through the new selectedId passed back in.
            customers.forEach { c ->
                DropdownMenuItem(
                    text = { Text(c.name) },
                    onClick = {
                        onSelect(c.id)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Lists every PaymentMethod constant in declaration order, showing the raw enum name both in the
 * field and in the menu. It holds only its own expanded flag, and the selection itself comes from
 * the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentMethodDropdown(
    selected: PaymentMethod,
    onSelect: (PaymentMethod) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it }
    ) {
        OutlinedTextField(
            value = selected.name,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .menuAnchor(),
            readOnly = true,
            label = { Text("Payment method") },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            }
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            PaymentMethod.entries.forEach { pm ->
                DropdownMenuItem(
                    text = { Text(pm.name) },
                    onClick = {
                        onSelect(pm)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Collects one cart line: a product chosen through a searchable dropdown, plus quantity, rate and
 * discount text. These values are parsed and checked only when Add is pressed. The product's unit
 * is found by matching its unitId against the given units.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddItemDialog(
    products: List<ProductEntity>,
    units: List<UnitEntity>,
    onDismiss: () -> Unit,
    onAdd: (
        ProductEntity,
        UnitEntity,
        Long,
        Long,
        Long
    ) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    var selectedProduct by remember { mutableStateOf<ProductEntity?>(null) }
    var qtyText by remember { mutableStateOf("") }
    var rateText by remember { mutableStateOf("") }
    // Discount starts at "0" while quantity and rate start empty. Rate is filled in once a product
    // is chosen.
    var discountText by remember { mutableStateOf("0") }
    var searchQuery by remember { mutableStateOf("") }

    // Prefill the rate from the chosen product's selling price.
    LaunchedEffect(selectedProduct) {
        val p = selectedProduct
        if (p != null) {
            // For example, a sellingPriceMinor of 12550 becomes 125.5 and shows as "125.5", while
            // 10000 shows as "100.0". Choosing a product overwrites any rate typed earlier, and
            // clearing the selection leaves the last rate in place.
            rateText = (p.sellingPriceMinor / 100.0).toString()
        }
    }

    // Matches the query against the name or the SKU, ignoring case. A product with a null SKU can
    // match only by name, and a blank query shows every product.
    val filteredProducts = if (searchQuery.isNotBlank()) {
        products.filter { p ->
            p.name.contains(searchQuery, ignoreCase = true) ||
                p.sku?.contains(searchQuery, ignoreCase = true) == true
        }
    } else products

    // Add does nothing and leaves the dialog open in four cases: no product is chosen, the
    // product's unit is not in units, the parsed quantity is zero or less, or the rate is
    // negative. Quantity is parsed into base units according to the unit's allowsDecimal flag.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    val p = selectedProduct ?: return@TextButton
                    val unit = units.firstOrNull { it.id == p.unitId } ?: return@TextButton

                    val qtyBase = Formatters.baseFromQtyString(qtyText, unit.allowsDecimal)
                    val rateMinor = Formatters.minorFromRupeeString(rateText)
                    val discountMinor = Formatters.minorFromRupeeString(discountText)

                    if (qtyBase <= 0L || rateMinor < 0L) return@TextButton

                    onAdd(p, unit, qtyBase, rateMinor, discountMinor)
                }
            ) {
                Text("Add")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Add item") },
        text = {
            Column(
                modifier = Modifier
                    .height(420.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = { expanded = it }
                ) {
                    // Shows the chosen product's name, or the query when nothing is chosen. Any
                    // typing clears the selection and reopens the menu with the new filter, so Add
                    // then returns early until a product is picked again.
                    OutlinedTextField(
                        value = (selectedProduct?.name) ?: searchQuery,
                        onValueChange = {
                            searchQuery = it
                            selectedProduct = null
                            expanded = true
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .menuAnchor(),
                        placeholder = { Text("Choose product") },
                        singleLine = true,
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                        }
                    )

                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        // Choosing an entry also copies its name into the query, so further
                        // editing of the field starts filtering from that name.
                        filteredProducts.forEach { p ->
                            DropdownMenuItem(
                                text = { Text(p.name) },
                                onClick = {
                                    selectedProduct = p
                                    searchQuery = p.name
                                    expanded = false
                                }
                            )
                        }
                    }
                }

                // Kept as raw text and converted only when Add is pressed, using the unit's
                // decimal rule.
                OutlinedTextField(
                    value = qtyText,
                    onValueChange = { qtyText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    label = { Text("Quantity") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = rateText,
                    onValueChange = { rateText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    label = { Text("Rate (Rs)") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = discountText,
                    onValueChange = { discountText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    label = { Text("Discount (Rs)") },
                    singleLine = true
                )

                // Shows the chosen product's sellableQty as it is stored, for reference while
                // entering the quantity.
                selectedProduct?.let { p ->
                    Text(
                        "Available: ${p.sellableQty}",
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    )
}
