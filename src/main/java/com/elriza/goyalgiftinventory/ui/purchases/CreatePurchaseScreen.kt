/*
 * Builds a new supplier purchase on one screen. Every form value is read from
 * CreatePurchaseViewModel flows, and every edit is sent back through its setters. The totals card
 * renders the view model's billingResult. A bill image can come from the gallery, copied into the
 * bill images directory by ImageStore, or from the camera, which writes into a prepared file that
 * is then compressed in place; both routes end in setBillImagePath. Items are entered in a dialog
 * that turns typed text into base quantities and minor-unit amounts before calling
 * addOrUpdateLine. Saving has two steps: the button calls submitPurchase, and navigation happens
 * only once savedPurchaseId turns non-null.
 */
package com.elriza.goyalgiftinventory.ui.purchases

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.util.Formatters
import com.elriza.goyalgiftinventory.util.ImageStore
import java.io.File

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreatePurchaseScreen(
    onBack: () -> Unit,
    onSaved: (Long) -> Unit,
    viewModel: CreatePurchaseViewModel = hiltViewModel(),
) {
    // Each view-model flow is collected as Compose state, so any emission recomposes the screen.
    // Local state holds only text buffers, dialog visibility and the pending camera target.
    val suppliers by viewModel.suppliers.collectAsState()
    val products by viewModel.products.collectAsState()
    val units by viewModel.units.collectAsState()
    val selectedSupplierId by viewModel.selectedSupplierId.collectAsState()
    val lines by viewModel.lines.collectAsState()
    val totals by viewModel.billingResult.collectAsState()
    val invoiceNo by viewModel.supplierInvoiceNumber.collectAsState()
    val paidMinor by viewModel.paidMinor.collectAsState()
    val paymentMethod by viewModel.paymentMethod.collectAsState()
    val billImagePath by viewModel.billImagePath.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val otherCharges by viewModel.otherChargesMinor.collectAsState()
    val savedId by viewModel.savedPurchaseId.collectAsState()
    val ctx = LocalContext.current

    // GetContent delivers null when the picker is cancelled, and then nothing changes. If
    // saveFromUri returns null, the earlier bill image stays selected.
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri ->
        uri?.let {
            val path = ImageStore.saveFromUri(ctx, it, ImageStore.billImagesDir(ctx))
            if (path != null) {
                viewModel.setBillImagePath(path)
            }
        }
    }
    // Saved, so a capture still lands when the activity was recreated while the camera was open.
    var cameraTargetFile by rememberSaveable { mutableStateOf<File?>(null) }
    var cameraTargetUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    // TakePicture reports only a success flag. The photo itself is in the file prepared before
    // launch, so that file must be remembered until this callback runs. When ok is false, the
    // current bill image is left as it is.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
    ) { ok ->
        if (ok) {
            // The file is compressed before its path is handed over, so the view model always
            // receives the path of the already compressed image.
            cameraTargetFile?.let { f ->
                ImageStore.compressInPlace(f)
                viewModel.setBillImagePath(f.absolutePath)
            }
        }
    }

    // Destructuring gives a plain setter for the callbacks below. Because this is remember rather
    // than rememberSaveable, an open dialog does not survive activity recreation.
    val (showAddItem, setShowAddItem) = remember { mutableStateOf(false) }
    // These hold the raw text as typed, so partial input such as "12." stays editable. The parsed
    // minor-unit value is pushed to the view model on every keystroke.
    var paidText by remember { mutableStateOf("") }
    var otherText by remember { mutableStateOf("") }

    // Keyed on savedId, so this runs again whenever the id changes. A null id does nothing; each
    // distinct non-null id calls onSaved once.
    LaunchedEffect(savedId) {
        savedId?.let { onSaved(it) }
    }

    Scaffold(
        topBar = {
            GgcTopBar(title = "New Purchase", onBack = onBack)
        },
    ) { inner ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(inner),
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                // The dropdown shows the supplier whose id matches selectedSupplierId, and a pick
                // goes straight to selectSupplier.
                SupplierDropdown(suppliers, selectedSupplierId, viewModel::selectSupplier)
                OutlinedTextField(
                    value = invoiceNo,
                    onValueChange = viewModel::setSupplierInvoiceNumber,
                    label = { Text("Supplier Invoice #") },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dp(8f)),
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dp(8f)),
                ) {
                    // A fresh file is created and exposed through the app's FileProvider under the
                    // authority packageName + ".fileprovider", so the external camera app can
                    // write into it. The target is stored before launch because the result
                    // callback reads it.
                    OutlinedButton(
                        onClick = {
                            val f = ImageStore.newBillImageFile(ctx)
                            val uri = FileProvider.getUriForFile(
                                ctx,
                                "${ctx.packageName}.fileprovider",
                                f,
                            )
                            cameraTargetFile = f
                            cameraTargetUri = uri
                            cameraLauncher.launch(uri)
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Icon(Icons.Outlined.PhotoCamera, contentDescription = null)
                        Spacer(modifier = Modifier.padding(4.dp))
                        Text("Camera")
                    }
                    OutlinedButton(
                        onClick = { galleryLauncher.launch("image/*") },
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = Dp(8f)),
                    ) {
                        Icon(Icons.Outlined.PhotoLibrary, contentDescription = null)
                        Spacer(modifier = Modifier.padding(4.dp))
                        Text("Gallery")
                    }
                }
                // The preview appears only while a path is set. The delete button passes null to
                // setBillImagePath and touches no file here.
                if (billImagePath != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dp(140f))
                            .padding(top = Dp(8f)),
                    ) {
                        // Coil loads the stored absolute path. Crop fills the 140dp box, so the
                        // edges of a tall bill are cut off in the preview.
                        AsyncImage(
                            model = billImagePath,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        IconButton(onClick = { viewModel.setBillImagePath(null) }, modifier = Modifier.align(Alignment.TopEnd)) {
                            Icon(Icons.Outlined.Delete, contentDescription = "Remove bill")
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dp(12f)),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = "Items", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                TextButton(onClick = { setShowAddItem(true) }) {
                    Icon(Icons.Outlined.Add, contentDescription = null)
                    Spacer(modifier = Modifier.padding(4.dp))
                    Text("Add")
                }
            }

            // weight(1f) gives the list whatever height is left between the header and the totals
            // card, which keeps the card on screen. LazyColumn requires unique keys, so lines must
            // never hold two entries for the same product id; updates and removals are addressed
            // by that id too.
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(
                    items = lines,
                    key = { it.product.id },
                ) { line ->
                    PurchaseCartLineRow(
                        line = line,
                        onUpdate = { qtyNew, costNew, discNew ->
                            viewModel.updateLine(line.product.id, qtyNew, costNew, discNew)
                        },
                        onRemove = { viewModel.removeLine(line.product.id) },
                    )
                }
            }

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    // Each row formats a minor-unit amount from billingResult through
                    // Formatters.moneyFromMinor.
                    TotalsRow(label = "Subtotal", minor = totals.subtotalMinor)
                    TotalsRow(label = "Item Discounts", minor = totals.lineDiscountTotalMinor)
                    TotalsRow(label = "Bill Discount", minor = totals.billDiscountMinor)
                    TotalsRow(label = "GST Total", minor = totals.gstTotalMinor)

                    // Unparseable text is still forwarded as whatever minorFromRupeeString returns
                    // for it, so the view model always gets a value matching the current text.
                    OutlinedTextField(
                        value = otherText,
                        onValueChange = {
                            otherText = it
                            viewModel.setOtherCharges(Formatters.minorFromRupeeString(it))
                        },
                        label = { Text("Other Charges (₹)") },
                        modifier = Modifier.fillMaxWidth(),
                    )

                    // Other charges are added on screen rather than read from billingResult. For
                    // example, a grand total of 118000 minor plus other charges of 5000 minor
                    // displays 123000 minor.
                    TotalsRow(label = "Grand Total", minor = totals.grandTotalMinor + otherCharges, bold = true)

                    OutlinedTextField(
                        value = paidText,
                        onValueChange = {
                            paidText = it
                            viewModel.setPaid(Formatters.minorFromRupeeString(it))
                        },
                        label = { Text("Paid Amount (₹)") },
                        modifier = Modifier.fillMaxWidth(),
                    )

                    PaymentMethodDropdown(paymentMethod, viewModel::setPaymentMethod)

                    // errorMessage is the only feedback channel for a failed save or failed
                    // validation.
                    if (error != null) {
                        Text(
                            text = error ?: "",
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                    // This only requests the save. A failure surfaces through errorMessage, and
                    // success surfaces through savedPurchaseId, which the LaunchedEffect above
                    // turns into navigation.
                    Button(onClick = viewModel::submitPurchase, modifier = Modifier.fillMaxWidth()) { Text("Save Purchase") }

                }
            }
        }
    }

    // The dialog is drawn outside the Scaffold. onAdd forwards the line and then closes the
    // dialog; an invalid entry never reaches onAdd, so the dialog stays open.
    if (showAddItem) {
        AddPurchaseItemDialog(
            products = products,
            units = units,
            onDismiss = { setShowAddItem(false) },
            onAdd = { product, unit, baseQty, costMinor, discountMinor ->
                viewModel.addOrUpdateLine(product, unit, baseQty, costMinor, discountMinor)
                setShowAddItem(false)
            },
        )
    }
}

/**
 * Label on the left and formatted amount on the right. Bold applies to both texts together, as for
 * the grand total.
 */
@Composable
internal fun TotalsRow(label: String, minor: Long, bold: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dp(2f)),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = label, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
        Text(text = Formatters.moneyFromMinor(minor), fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SupplierDropdown(
    suppliers: List<SupplierEntity>,
    selectedId: Long?,
    onSelect: (Long) -> Unit,
) {
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // When selectedId is null or not in the current list, for instance before suppliers have
    // loaded, the placeholder text is shown.
    val selected = suppliers.find { it.id == selectedId }?.name ?: "Select Supplier"
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = setExpanded) {
        // The read-only field is the menu anchor. Tapping it toggles expanded through
        // onExpandedChange, because typing is disabled.
        OutlinedTextField(
            value = selected,
            onValueChange = {},
            readOnly = true,
            label = { Text("Supplier") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { setExpanded(false) }) {
            suppliers.forEach { s ->
                DropdownMenuItem(
                    text = { Text(s.name) },
                    onClick = {
                        onSelect(s.id)
                        setExpanded(false)
                    },
                )
            }
        }
    }
}

/**
 * Lists every PaymentMethod constant in declaration order and shows each enum name as is, both in
 * the field and in the menu items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentMethodDropdown(
    current: PaymentMethod,
    onSelect: (PaymentMethod) -> Unit,
) {
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = setExpanded) {
        OutlinedTextField(
            value = current.name,
            onValueChange = {},
            readOnly = true,
            label = { Text("Payment Method") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dp(8f))
                .menuAnchor(),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { setExpanded(false) }) {
            PaymentMethod.values().forEach { m ->
                DropdownMenuItem(
                    text = { Text(m.name) },
                    onClick = {
                        onSelect(m)
                        setExpanded(false)
                    },
                )
            }
        }
    }
}

/**
 * Holds its own form state, which starts fresh each time the dialog enters composition. On Add,
 * the product's unit is looked up by unitId, and qty is parsed into base units using that unit's
 * allowsDecimal flag. Nothing is added, and the dialog stays open, when no product is picked, no
 * unit matches, the base quantity is zero or less, or the cost is negative.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddPurchaseItemDialog(
    products: List<ProductEntity>,
    units: List<UnitEntity>,
    onDismiss: () -> Unit,
    onAdd: (
        product: ProductEntity,
        unit: UnitEntity,
        baseQty: Long,
        costMinor: Long,
        discountMinor: Long,
    ) -> Unit,
) {
    var selectedProduct by remember { mutableStateOf<ProductEntity?>(null) }
    var qty by remember { mutableStateOf("") }
    var cost by remember { mutableStateOf("") }
    var discount by remember { mutableStateOf("0") }
    var search by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }

    // Runs only when the picked product changes and overwrites any cost already typed. The price
    // is divided by 100 as a Double, so for example 12550 becomes "125.5".
    LaunchedEffect(selectedProduct) {
        selectedProduct?.let { p ->
            cost = (p.purchasePriceMinor / 100.0).toString()
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add Item") },
        text = {
            val filtered = products.filter {
                // Recomputed on every recomposition. A blank search lists all products; otherwise
                // the name or sku must contain the search text, ignoring case. A null sku never
                // matches.
                search.isBlank() || it.name.contains(search, ignoreCase = true) || (it.sku?.contains(search, ignoreCase = true) ?: false)
            }
            Column(modifier = Modifier
                .height(Dp(420f))
                .verticalScroll(rememberScrollState())) {
                // Typing reopens the menu. Picking a product copies its name into the search
                // field. Editing the text afterwards does not clear selectedProduct, so Add uses
                // the last product picked from the menu.
                ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
                    OutlinedTextField(
                        value = search,
                        onValueChange = {
                            search = it
                            expanded = true
                        },
                        label = { Text("Product") },
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .menuAnchor(),
                    )
                    ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                        filtered.forEach { p ->
                            DropdownMenuItem(
                                text = { Text(p.name) },
                                onClick = {
                                    selectedProduct = p
                                    search = p.name
                                    expanded = false
                                },
                            )
                        }
                    }
                }
                // Qty, cost and discount stay raw strings until Add is pressed; only then are they
                // parsed.
                OutlinedTextField(value = qty, onValueChange = { qty = it }, label = { Text("Qty") }, singleLine = true, modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dp(8f)))
                OutlinedTextField(value = cost, onValueChange = { cost = it }, label = { Text("Cost per unit (₹)") }, singleLine = true, modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dp(8f)))
                // The discount defaults to "0", so leaving it untouched parses to no discount.
                OutlinedTextField(value = discount, onValueChange = { discount = it }, label = { Text("Discount (₹)") }, singleLine = true, modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dp(8f)))
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val product = selectedProduct ?: return@TextButton
                val unit = units.find { it.id == product.unitId } ?: return@TextButton
                val baseQty = Formatters.baseFromQtyString(qty, unit.allowsDecimal)
                val costMinor = Formatters.minorFromRupeeString(cost)
                val discountMinor = Formatters.minorFromRupeeString(discount)
                if (baseQty <= 0 || costMinor < 0) return@TextButton
                onAdd(product, unit, baseQty, costMinor, discountMinor)
            }) { Text("Add") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
