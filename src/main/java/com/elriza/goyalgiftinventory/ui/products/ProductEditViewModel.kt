/*
 * Backs the product add and edit form by holding one ProductFormState in a StateFlow, filling it
 * from a stored product or seeding a new one with a barcode, and writing it back as a
 * ProductEntity. The screen changes fields through updateField and the image setters, then calls
 * save, which validates and either creates or updates through ProductRepository. Stock quantities
 * convert between stored base values and text, using the decimal flag of the chosen unit. That
 * flag is read from UnitRepository on each load and save. Category, brand and unit lists are
 * exposed as StateFlows for pickers.
 */
package com.elriza.goyalgiftinventory.ui.products

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.BrandEntity
import com.elriza.goyalgiftinventory.data.entity.CategoryEntity
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.UnitEntity
import com.elriza.goyalgiftinventory.data.repository.BrandRepository
import com.elriza.goyalgiftinventory.data.repository.CategoryRepository
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.UnitRepository
import com.elriza.goyalgiftinventory.util.Formatters
import com.elriza.goyalgiftinventory.util.ImageStore
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProductEditViewModel @Inject constructor(
    application: Application,
    private val productRepository: ProductRepository,
    categoryRepository: CategoryRepository,
    brandRepository: BrandRepository,
    private val unitRepository: UnitRepository,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val _state = MutableStateFlow(ProductFormState())
    val state: StateFlow<ProductFormState> = _state

    /**
     * These three lists start empty until the repository emits, and each upstream stays collected
     * for 5 seconds after the last subscriber leaves.
     */
    val categories: StateFlow<List<CategoryEntity>> = categoryRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val brands: StateFlow<List<BrandEntity>> = brandRepository.observeActive()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val units: StateFlow<List<UnitEntity>> = unitRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        val id: Long? = savedStateHandle["productId"]
        val prefillBarcode: String? = savedStateHandle["prefillBarcode"]
        // A missing id, or one of 0 or less, means a new product, and only then is prefillBarcode
        // used. Loading runs asynchronously, so the form shows defaults until getById returns, and
        // it stays blank if no product has that id.
        if (id != null && id > 0) {
            viewModelScope.launch {
                productRepository.getById(id)?.let { p -> _state.value = p.toFormState(allowsDecimal(p.unitId)) }
            }
        } else if (!prefillBarcode.isNullOrBlank()) {
            // New product: pre-fill the barcode handed in by the caller.
            _state.value = _state.value.copy(barcode = prefillBarcode)
        }
    }

    /** Quantities of a decimal unit are held in thousandths, as the sale and purchase forms hold them. */
    private suspend fun allowsDecimal(unitId: Long?): Boolean =
        unitRepository.observeAll().first().firstOrNull { it.id == unitId }?.allowsDecimal == true

    /**
     * Prices are stored in hundredths. Purchase and selling prices drop a trailing ".0": 25000
     * becomes 250.0 and then "250", while 25050 becomes "250.5". Retail price always uses
     * Double.toString, so 25000 shows as "250.0". The opening stock field is filled from the
     * current sellableQty.
     */
    private fun ProductEntity.toFormState(allowsDecimal: Boolean) = ProductFormState(
        id = id, name = name, altName = altName.orEmpty(), imagePath = imagePath,
        categoryId = categoryId, brandId = brandId, description = description.orEmpty(), sku = sku.orEmpty(),
        barcode = barcode.orEmpty(), customBarcode = customBarcode.orEmpty(), hsnCode = hsnCode.orEmpty(),
        purchasePrice = (purchasePriceMinor / 100.0).let {
            if (it == it.toLong().toDouble()) it.toLong().toString() else it.toString()
        },
        sellingPrice = (sellingPriceMinor / 100.0).let {
            if (it == it.toLong().toDouble()) it.toLong().toString() else it.toString()
        },
        retailPrice = retailPriceMinor?.let { (it / 100.0).toString() }.orEmpty(),
        taxPercent = taxPercent.toString(), taxEnabled = taxEnabled, unitId = unitId,
        piecesPerBox = piecesPerBox?.toString().orEmpty(),
        minStockLevel = Formatters.qtyFromBase(minStockLevel, allowsDecimal), reorderQty = Formatters.qtyFromBase(reorderQty, allowsDecimal),
        rackLocation = rackLocation.orEmpty(), notes = notes.orEmpty(),
        openingStock = Formatters.qtyFromBase(sellableQty, allowsDecimal), isActive = isActive, isEditing = true,
    )

    /**
     * The caller returns a whole new state, usually through copy, built from the current value.
     */
    fun updateField(update: (ProductFormState) -> ProductFormState) {
        _state.value = update(_state.value)
    }

    /**
     * ImageStore returns a path or null, and on null the previous image is kept.
     */
    fun pickImage(uri: Uri) {
        val path = ImageStore.saveFromUri(getApplication(), uri)
        if (path != null) _state.value = _state.value.copy(imagePath = path)
    }

    fun setCapturedImagePath(path: String) {
        _state.value = _state.value.copy(imagePath = path)
    }

    /**
     * Validation runs before any coroutine starts and stops at the first failure, reporting it
     * through errorMessage.
     */
    fun save() {
        val s = _state.value
        if (s.name.isBlank()) {
            _state.value = s.copy(errorMessage = "Product name is required"); return
        }
        if (s.unitId == null) {
            _state.value = s.copy(errorMessage = "Please select a unit"); return
        }
        // The entity is built from the snapshot s taken before launch, so edits made while saving
        // are not included.
        viewModelScope.launch {
            try {
                val now = System.currentTimeMillis()
                val decimal = allowsDecimal(s.unitId)
                // Blank text becomes null. Unparsable tax becomes 0.0 and a non-numeric
                // piecesPerBox becomes null. Quantities are converted with the unit's decimal
                // flag, so "1.5" of a decimal unit is held in thousandths.
                val entity = ProductEntity(
                    id = s.id,
                    name = s.name.trim(),
                    altName = s.altName.ifBlank { null },
                    imagePath = s.imagePath,
                    categoryId = s.categoryId,
                    brandId = s.brandId,
                    description = s.description.ifBlank { null },
                    sku = s.sku.ifBlank { null },
                    barcode = s.barcode.ifBlank { null },
                    customBarcode = s.customBarcode.ifBlank { null },
                    hsnCode = s.hsnCode.ifBlank { null },
                    purchasePriceMinor = Formatters.minorFromRupeeString(s.purchasePrice),
                    sellingPriceMinor = Formatters.minorFromRupeeString(s.sellingPrice),
                    retailPriceMinor = s.retailPrice.ifBlank { null }?.let { Formatters.minorFromRupeeString(it) },
                    taxPercent = s.taxPercent.toDoubleOrNull() ?: 0.0,
                    taxEnabled = s.taxEnabled,
                    unitId = s.unitId,
                    piecesPerBox = s.piecesPerBox.toLongOrNull(),
                    minStockLevel = Formatters.baseFromQtyString(s.minStockLevel, decimal),
                    reorderQty = Formatters.baseFromQtyString(s.reorderQty, decimal),
                    rackLocation = s.rackLocation.ifBlank { null },
                    notes = s.notes.ifBlank { null },
                    sellableQty = Formatters.baseFromQtyString(s.openingStock, decimal),
                    isActive = s.isActive,
                    createdAt = now, updatedAt = now,
                )
                // On edit, the stored row is read again, and an error is thrown if it is gone. The
                // typed opening stock is therefore discarded, createdAt keeps its stored value,
                // and updatedAt takes now.
                if (s.isEditing) {
                    // The form edits no stock, supplier or purchase history: those stay as stored.
                    val old = productRepository.getById(s.id) ?: error("Product not found")
                    productRepository.updateProduct(entity.copy(
                        sellableQty = old.sellableQty, reservedQty = old.reservedQty, damagedQty = old.damagedQty,
                        supplierId = old.supplierId, lastPurchasePriceMinor = old.lastPurchasePriceMinor,
                        lastPurchaseDate = old.lastPurchaseDate, createdAt = old.createdAt,
                    ))
                } else {
                    productRepository.createProduct(entity)
                }
                // isSaved is copied onto the latest state rather than onto s, so field changes
                // made during the save remain.
                _state.value = _state.value.copy(isSaved = true)
            } catch (e: Exception) {
                // Every exception, including the not-found error above, surfaces its message, with
                // a fixed text when the message is null.
                _state.value = _state.value.copy(errorMessage = e.message ?: "Failed to save product")
            }
        }
    }
}
