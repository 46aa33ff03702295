/*
 * Compose screens for products: a searchable, filterable list or grid, a detail view with stock
 * movements and a stock-adjust dialog, and an add/edit form. Each screen collects its view model's
 * StateFlows and sends changes back through that view model's methods. The edit form also takes a
 * scanned barcode and captured text from the caller. It applies each of them once into the form
 * and gets photos from the gallery or camera. Both the detail and form screens depend on
 * view-model state appearing: the detail body stays empty until the product loads, and the form
 * closes itself once isSaved turns true.
 */
package com.elriza.goyalgiftinventory.ui.products

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.ui.components.Picker
import com.elriza.goyalgiftinventory.util.Formatters
import com.elriza.goyalgiftinventory.util.ImageStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Products: search, filters, list or grid. */
@Composable
fun ProductListScreen(
    onProductClicked: (Long) -> Unit,
    onAddProduct: () -> Unit,
    onScanBarcode: () -> Unit,
    viewModel: ProductListViewModel = hiltViewModel(),
) {
    // Search text, filter and view mode all live in the view model, and products is the list it
    // has already filtered.
    val products by viewModel.products.collectAsState()
    val query by viewModel.query.collectAsState()
    val filter by viewModel.filter.collectAsState()
    val viewMode by viewModel.viewMode.collectAsState()
    Scaffold(
        topBar = {
            GgcTopBar("Products") {
                // Scanning is handed to the caller through onScanBarcode; the result does not come
                // back to this screen.
                IconButton(onClick = onScanBarcode) { Icon(Icons.Default.QrCodeScanner, contentDescription = "Scan Barcode") }
                // The icon shows the mode a tap will switch to: a grid icon while the list is
                // showing, and the reverse.
                IconButton(onClick = viewModel::toggleViewMode) {
                    Icon(if (viewMode == ProductViewMode.LIST) Icons.Default.GridView else Icons.Default.ViewList, contentDescription = "Toggle View")
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddProduct) { Icon(Icons.Default.Add, contentDescription = "Add Product") }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Each keystroke goes to setQuery, and the filtered products flow back through
            // products.
            OutlinedTextField(
                query, viewModel::setQuery, Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                label = { Text("Search products") }, singleLine = true,
            )
            // One chip for every ProductFilter entry, in declaration order, with the current
            // filter shown as selected.
            LazyRow(Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(ProductFilter.entries) { f ->
                    FilterChip(filter == f, { viewModel.setFilter(f) }, label = { Text(f.label) })
                }
            }
            // viewMode picks between a one-column list and a two-column grid of the same products.
            if (viewMode == ProductViewMode.LIST) {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Rows are keyed by product id, so scroll position and row state follow the
                    // product when the list re-filters.
                    items(products, key = { it.id }) { p ->
                        ListItem(
                            headlineContent = { Text(p.name) },
                            supportingContent = { Text("Stock ${p.sellableQty} · ${Formatters.moneyFromMinor(p.sellingPriceMinor)}") },
                            modifier = Modifier.clickable { onProductClicked(p.id) },
                        )
                        HorizontalDivider()
                    }
                }
            } else {
                // Fixed at two columns whatever the screen width.
                LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize().padding(8.dp)) {
                    items(products.size) { i ->
                        val p = products[i]
                        Card(Modifier.padding(4.dp).fillMaxWidth().clickable { onProductClicked(p.id) }) {
                            Column(Modifier.padding(8.dp)) {
                                // The photo is drawn only when the product has a stored file path.
                                p.imagePath?.let { AsyncImage(model = File(it), contentDescription = p.name, modifier = Modifier.height(80.dp)) }
                                Text(p.name, fontWeight = FontWeight.Bold)
                                Text("Stock ${p.sellableQty}")
                            }
                        }
                    }
                }
            }
        }
    }
}

/** One product: its facts, stock movements, stock adjustment and archive. */
@Composable
fun ProductDetailScreen(
    onBack: () -> Unit,
    onEditProduct: (Long) -> Unit,
    viewModel: ProductDetailViewModel = hiltViewModel(),
) {
    // product is null until loaded; refData holds the product's category, brand and unit, and any
    // of them may be null.
    val product by viewModel.product.collectAsState()
    val refData by viewModel.refData.collectAsState()
    val movements by viewModel.movements.collectAsState()
    val adjustError by viewModel.adjustError.collectAsState()
    // Plain remember, so the dialog does not stay open across a configuration change.
    var showAdjust by remember { mutableStateOf(false) }
    val df = remember { SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()) }
    // Defaults to whole quantities while the unit is unknown, so every quantity on this screen is
    // formatted and parsed with this one flag.
    val decimal = refData.unit?.allowsDecimal == true
    Scaffold(
        topBar = {
            GgcTopBar(product?.name ?: "Product", onBack) {
                // The edit action appears only once the product is loaded, because it needs the
                // id.
                product?.let { p -> IconButton(onClick = { onEditProduct(p.id) }) { Icon(Icons.Default.Edit, contentDescription = "Edit") } }
            }
        },
    ) { padding ->
        val p = product ?: return@Scaffold
        LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp)) {
            item {
                Column(Modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    p.imagePath?.let { AsyncImage(model = File(it), contentDescription = "Product photo", modifier = Modifier.height(160.dp)) }
                    Text(p.name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                    Text("Category: ${refData.category?.name ?: "-"} · Brand: ${refData.brand?.name ?: "-"}")
                    // An empty string is used when the unit is missing, so quantities print with
                    // no unit code rather than "null".
                    val unit = refData.unit?.shortCode.orEmpty()
                    Text("Sellable: ${Formatters.qtyFromBase(p.sellableQty, decimal)} $unit")
                    Text("Reserved: ${Formatters.qtyFromBase(p.reservedQty, decimal)} $unit · Damaged: ${Formatters.qtyFromBase(p.damagedQty, decimal)} $unit")
                    Text("Selling: ${Formatters.moneyFromMinor(p.sellingPriceMinor)} · Purchase: ${Formatters.moneyFromMinor(p.purchasePriceMinor)}")
                    // Inactive products are labelled but still shown in full, and the button below
                    // offers Restore.
                    if (!p.isActive) Text("Archived", color = MaterialTheme.colorScheme.error)
                    // The message from a failed adjustStock appears here, not in the dialog, since
                    // the dialog has already closed by then.
                    adjustError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { showAdjust = true }) { Text("Adjust Stock") }
                        OutlinedButton(onClick = viewModel::toggleActive) { Text(if (p.isActive) "Archive" else "Restore") }
                    }
                    Text("Stock Movements", style = MaterialTheme.typography.titleMedium)
                }
            }
            // Movements follow the header item as separate rows keyed by movement id.
            items(movements, key = { it.id }) { m ->
                ListItem(
                    headlineContent = { Text(m.movementType.name) },
                    supportingContent = { Text("${df.format(Date(m.createdAt))}${m.notes?.let { " · $it" } ?: ""}") },
                    trailingContent = { Text((if (m.sellableDelta > 0) "+" else "") + Formatters.qtyFromBase(m.sellableDelta, decimal)) },
                )
                HorizontalDivider()
            }
        }
    }
    // qty and reason are remembered inside this block. When the dialog closes they leave
    // composition, so each opening starts with empty fields.
    if (showAdjust) {
        var qty by remember { mutableStateOf("") }
        var reason by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showAdjust = false },
            title = { Text("Adjust Stock") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Free text. A leading minus removes stock and a plain number adds it, once
                    // the text is parsed on Apply.
                    OutlinedTextField(qty, { qty = it }, label = { Text("Change (+/-)") }, singleLine = true)
                    OutlinedTextField(reason, { reason = it }, label = { Text("Reason") }, singleLine = true)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.adjustStock(Formatters.baseFromQtyString(qty, decimal), reason)
                    showAdjust = false
                }) { Text("Apply") }
            },
            dismissButton = { TextButton(onClick = { showAdjust = false }) { Text("Cancel") } },
        )
    }
}

/**
 * Adds or edits a product. Scanned barcodes and captured text come back from their routes; the
 * screen goes back by itself once the form says saved.
 */
@Composable
fun ProductEditScreen(
    onBack: () -> Unit,
    onScanBarcode: () -> Unit,
    onOcrCapture: () -> Unit,
    scannedBarcode: String?,
    ocrText: String?,
    viewModel: ProductEditViewModel = hiltViewModel(),
) {
    // s is the whole form state; the three lists feed the category, brand and unit pickers.
    val s by viewModel.state.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val brands by viewModel.brands.collectAsState()
    val units by viewModel.units.collectAsState()
    val context = LocalContext.current
    // TakePicture reports only success or failure, so the target file is kept here to be read back
    // in the result callback.
    var cameraFile by remember { mutableStateOf<File?>(null) }
    // GetContent gives null when the user backs out, and in that case nothing changes.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let(viewModel::pickImage)
    }
    // On success the photo is compressed in its own file before the path goes to the form. On
    // cancel or failure the path is left unchanged.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        val f = cameraFile
        if (ok && f != null) { ImageStore.compressInPlace(f); viewModel.setCapturedImagePath(f.absolutePath) }
    }
    // The posted values stay set, so each is applied once: the applied one outlives the trip to the camera.
    var appliedBarcode by rememberSaveable { mutableStateOf<String?>(null) }
    var appliedOcrText by rememberSaveable { mutableStateOf<String?>(null) }
    // If a barcode "123" is applied and the user then edits the field, a later recomposition still
    // receives "123". It matches appliedBarcode, so the edit is kept and only a different scan
    // overwrites it.
    LaunchedEffect(scannedBarcode) {
        if (scannedBarcode != appliedBarcode) scannedBarcode?.let { code -> appliedBarcode = code; viewModel.updateField { it.copy(barcode = code) } }
    }
    LaunchedEffect(ocrText) {
        // Captured text replaces the product name, with the same once-per-value guard as the
        // barcode.
        if (ocrText != appliedOcrText) ocrText?.let { text -> appliedOcrText = text; viewModel.updateField { it.copy(name = text) } }
    }
    // Goes back once save succeeds, whatever the user was doing.
    LaunchedEffect(s.isSaved) { if (s.isSaved) onBack() }

    // isEditing only switches the title here and decides whether the opening-stock field is shown.
    Scaffold(topBar = { GgcTopBar(if (s.isEditing) "Edit Product" else "Add Product", onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            s.imagePath?.let { AsyncImage(model = File(it), contentDescription = "Product photo", modifier = Modifier.height(120.dp)) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The picker is limited to image MIME types, and the chosen Uri is handed to
                // pickImage.
                OutlinedButton(onClick = { pickImage.launch("image/*") }) { Text("Gallery") }
                // The file is made and stored in cameraFile before launch, so the callback can
                // find it. getUriForFile needs a FileProvider declared under the
                // packageName.fileprovider authority and throws if no such provider is configured.
                OutlinedButton(onClick = {
                    val f = ImageStore.newProductImageFile(context).also { cameraFile = it }
                    takePicture.launch(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", f))
                }) { Text("Camera") }
                OutlinedButton(onClick = onOcrCapture) { Text("Scan Text") }
            }
            // Shared text-field helper. Its update lambda receives the new text and builds the
            // whole next form state from s, the value collected in this composition.
            val field = @Composable { label: String, value: String, update: (String) -> ProductFormState ->
                OutlinedTextField(value, { v -> viewModel.updateField { update(v) } }, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)
            }
            field("Name", s.name) { s.copy(name = it) }
            field("Alternate Name", s.altName) { s.copy(altName = it) }
            // Each picker shows the chosen item's name, or nothing when the id matches no entry,
            // and writes the picked id through updateField.
            Picker("Category", categories.firstOrNull { it.id == s.categoryId }?.name, categories.map { it.id to it.name }) { id -> viewModel.updateField { it.copy(categoryId = id) } }
            Picker("Brand", brands.firstOrNull { it.id == s.brandId }?.name, brands.map { it.id to it.name }) { id -> viewModel.updateField { it.copy(brandId = id) } }
            Picker("Unit", units.firstOrNull { it.id == s.unitId }?.name, units.map { it.id to it.name }) { id -> viewModel.updateField { it.copy(unitId = id) } }
            field("SKU", s.sku) { s.copy(sku = it) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) { field("Barcode", s.barcode) { s.copy(barcode = it) } }
                IconButton(onClick = onScanBarcode) { Icon(Icons.Default.QrCodeScanner, contentDescription = "Scan Barcode") }
            }
            field("Purchase Price", s.purchasePrice) { s.copy(purchasePrice = it) }
            field("Selling Price", s.sellingPrice) { s.copy(sellingPrice = it) }
            field("Tax %", s.taxPercent) { s.copy(taxPercent = it) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Tax can be switched off while the percentage text is kept.
                Checkbox(s.taxEnabled, { v -> viewModel.updateField { it.copy(taxEnabled = v) } }); Text("Tax enabled")
            }
            // Opening stock is asked for only when a new product is added; existing products
            // change stock through adjustments on the detail screen.
            if (!s.isEditing) field("Opening Stock", s.openingStock) { s.copy(openingStock = it) }
            field("Min Stock Level", s.minStockLevel) { s.copy(minStockLevel = it) }
            field("Reorder Qty", s.reorderQty) { s.copy(reorderQty = it) }
            field("Description", s.description) { s.copy(description = it) }
            field("Notes", s.notes) { s.copy(notes = it) }
            // Validation and save errors from the view model appear just above the button.
            s.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // save runs through the view model; the screen leaves only through the isSaved effect.
            Button(onClick = viewModel::save, modifier = Modifier.fillMaxWidth()) { Text("Save Product") }
        }
    }
}
