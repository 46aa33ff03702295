package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.ProductDao
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class ProductRepository @Inject constructor(
    private val productDao: ProductDao,
    private val stockRepository: StockRepository,
    private val auditLogger: AuditLogger
) {
    fun observeActive(): Flow<List<ProductEntity>> = productDao.observeActive()
    fun observeAll(): Flow<List<ProductEntity>> = productDao.observeAll()
    fun search(query: String): Flow<List<ProductEntity>> = productDao.search(query)
    fun observeById(id: Long): Flow<ProductEntity?> = productDao.observeById(id)
    suspend fun getById(id: Long): ProductEntity? = productDao.getById(id)
    suspend fun findByBarcode(barcode: String): ProductEntity? = productDao.findByBarcode(barcode)

    /** Creates a product plus its initial stock (Opening Stock movement). */
    suspend fun createProduct(product: ProductEntity): Long {
        // Insert with zero stock, then record opening stock as a movement so the ledger stays
        // the single source of truth.
        val id = productDao.insert(product.copy(sellableQty = 0, damagedQty = 0))
        // Only sellableQty becomes opening stock; any damagedQty passed in is dropped.
        // Zero skips the movement, while a negative value still posts because the negative check
        // is bypassed.
        if (product.sellableQty != 0L) {
            stockRepository.adjustStock(
                productId = id,
                type = StockMovementType.OPENING_STOCK,
                sellableDelta = product.sellableQty,
                allowNegativeStock = true,
                notes = "Opening stock on product creation"
            )
        }
        // Logged after the insert so the new id is known, and logged whether or not opening stock
        // was recorded.
        auditLogger.log(AuditEntityType.PRODUCT, id, AuditAction.CREATED, "Product created: ${product.name}")
        return id
    }

    suspend fun updateProduct(product: ProductEntity) {
        // The timestamp is set here, so any updatedAt the caller supplies is overwritten.
        productDao.update(product.copy(updatedAt = System.currentTimeMillis()))
        auditLogger.log(AuditEntityType.PRODUCT, product.id, AuditAction.UPDATED, "Product updated: ${product.name}")
    }

    suspend fun setActive(id: Long, active: Boolean) {
        // Archiving only flips the active flag with a timestamp; the row is kept.
        productDao.setActive(id, active, System.currentTimeMillis())
        auditLogger.log(
            AuditEntityType.PRODUCT,
            id,
            if (active) AuditAction.RESTORED else AuditAction.ARCHIVED,
            if (active) "Product restored" else "Product archived"
        )
    }
}
