/*
 * Shows a list of data sets that can be exported as CSV and writes the chosen one to a document
 * the user creates. Tapping a row stores its export type in saved state, then opens the system
 * create-document picker with a suggested file name. When the picker returns, its callback pairs
 * the returned URI with the stored type and runs exportToDocument in a coroutine. The type must be
 * stored before the picker opens, because the callback reads it from state rather than receiving
 * it.
 */
package com.elriza.goyalgiftinventory.ui.reports

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.data.repository.ExportType
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import kotlinx.coroutines.launch

@Composable
fun ExportDataScreen(
    onBack: () -> Unit,
    viewModel: ExportDataViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // This scope is tied to the composition, so an export still running is cancelled if the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Export type waiting for the user to pick a destination document; saved, so it outlives the
    // activity being recreated while the picker is open
    val pendingType = rememberSaveable { mutableStateOf<ExportType?>(null) }

    // The input passed to launch is only the suggested file name, and the user may change it in
    // the picker. The callback receives null when the user cancels.
    val createDocumentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("text/csv")
    ) { uri: Uri? ->
        val type = pendingType.value
        // The export runs only when both a destination and a pending type exist. A cancelled
        // picker writes nothing.
        if (uri != null && type != null) {
            scope.launch {
                exportToDocument(viewModel, type, context, uri)
            }
        }
        // The pending type is cleared whatever the outcome, so a later picker result cannot reuse
        // an old choice.
        pendingType.value = null
    }

    // The order of this list sets the row order on screen. Each option pairs an export type with
    // its row label.
    val options = listOf(
        ExportOption(ExportType.PRODUCTS, "Products"),
        ExportOption(ExportType.CUSTOMERS, "Customers"),
        ExportOption(ExportType.SUPPLIERS, "Suppliers"),
        ExportOption(ExportType.SALES, "Sales"),
        ExportOption(ExportType.PURCHASES, "Purchases"),
        ExportOption(ExportType.STOCK_MOVEMENTS, "Stock Movements"),
        ExportOption(ExportType.CUSTOMER_LEDGER, "Customer Ledger"),
        ExportOption(ExportType.SUPPLIER_LEDGER, "Supplier Ledger")
    )

    Scaffold(
        topBar = { GgcTopBar(title = "Export Data (CSV)", onBack = onBack) }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
        ) {
            LazyColumn {
                items(options) { opt ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The type must be set before launching, since the result callback
                                // reads it from this state.
                                pendingType.value = opt.type
                                createDocumentLauncher.launch(fileNameFor(opt.type))
                            }
                            .padding(16.dp)
                    ) {
                        Text(opt.label, Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * As an expression, this when must cover every ExportType. A new type therefore needs a file name
 * here before the code compiles.
 */
private fun fileNameFor(type: ExportType): String = when (type) {
    ExportType.PRODUCTS -> "products.csv"
    ExportType.CUSTOMERS -> "customers.csv"
    ExportType.SUPPLIERS -> "suppliers.csv"
    ExportType.SALES -> "sales.csv"
    ExportType.PURCHASES -> "purchases.csv"
    ExportType.STOCK_MOVEMENTS -> "stock_movements.csv"
    ExportType.CUSTOMER_LEDGER -> "customer_ledger.csv"
    ExportType.SUPPLIER_LEDGER -> "supplier_ledger.csv"
}
