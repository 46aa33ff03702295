package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderItemDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderItemEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderStatus
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Orchestrates [PurchaseOrderEntity] lifecycle from creation through
 * receiving. Orders that are already RECEIVED or CANCELLED can be neither
 * cancelled, received nor marked ordered again.
 */
@Singleton
class PurchaseOrderRepository @Inject constructor(
    private val db: AppDatabase,
    private val orderDao: PurchaseOrderDao,
    private val itemDao: PurchaseOrderItemDao,
    private val purchaseRepository: PurchaseRepository
) {

    fun observeOpen(): Flow<List<PurchaseOrderEntity>> = orderDao.observeOpen()

    fun observeForSupplier(supplierId: Long): Flow<List<PurchaseOrderEntity>> =
        orderDao.observeForSupplier(supplierId)

    fun observeById(id: Long): Flow<PurchaseOrderEntity?> = orderDao.observeById(id)

    fun observeItems(orderId: Long): Flow<List<PurchaseOrderItemEntity>> =
        itemDao.observeForOrder(orderId)

    private suspend fun nextOrderNumber(): String {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // The sequence follows the orders already stored, zero-padded to six digits. For
        // example, with 33 orders the next is "PO-<year>-000034".
        val seq = (orderDao.countAll() + 1).toString().padStart(6, '0')
        return "PO-$year-$seq"
    }

    /**
     * Create a new purchase order with its line items and return its id.
     */
    suspend fun createOrder(request: CreatePurchaseOrderRequest): Long =
        db.withTransaction {
            // For decimal units the quantity is held in thousandths. For example, 2500 base units
            // (2.5) at costMinor 400 gives 2500 * 400 / 1000 = 1000. Each line is truncated before
            // summing, using the same formula as each item's lineTotalMinor, so totalMinor equals
            // the sum of the item totals.
            val total = request.lines.sumOf { line ->
                line.qtyBaseUnits * line.costMinor / (if (line.allowsDecimal) 1000L else 1L)
            }
            val now = System.currentTimeMillis()
            val order = PurchaseOrderEntity(
                orderNumber = nextOrderNumber(),
                supplierId = request.supplierId,
                supplierNameSnapshot = request.supplierName,
                supplierMobileSnapshot = request.supplierMobile,
                orderDate = now,
                expectedDeliveryDate = request.expectedDeliveryDate,
                subtotalMinor = total,
                notes = request.notes,
                status = request.status,
                createdAt = now,
                updatedAt = now
            )
            // The order is inserted first because its generated id is needed by the items. Both
            // inserts run in one transaction, so an item failure also drops the order.
            val orderId = orderDao.insert(order)
            itemDao.insertAll(
                request.lines.map { line ->
                    val lineTotal = line.qtyBaseUnits * line.costMinor / (if (line.allowsDecimal) 1000L else 1L)
                    PurchaseOrderItemEntity(
                        purchaseOrderId = orderId,
                        productId = line.productId,
                        productNameSnapshot = line.productName,
                        skuSnapshot = line.sku,
                        unitShortCodeSnapshot = line.unitShortCode,
                        allowsDecimalSnapshot = line.allowsDecimal,
                        qtyBaseUnits = line.qtyBaseUnits,
                        costMinor = line.costMinor,
                        lineTotalMinor = lineTotal
                    )
                }
            )
            orderId
        }

    /**
     * Mark an order as Ordered.
     */
    suspend fun markOrdered(orderId: Long): Unit = db.withTransaction {
        // RECEIVED and CANCELLED are final, as in cancelOrder and receive.
        val order = orderDao.getById(orderId)
            ?: throw IllegalArgumentException("Order $orderId not found")
        if (order.status == PurchaseOrderStatus.RECEIVED ||
            order.status == PurchaseOrderStatus.CANCELLED
        ) {
            throw InvalidOrderStateException(
                "Order ${order.orderNumber} cannot be marked ordered from status ${order.status}"
            )
        }
        orderDao.update(order.copy(
            status = PurchaseOrderStatus.ORDERED,
            updatedAt = System.currentTimeMillis()
        ))
    }

    /**
     * Cancel an order.
     * Throws if status is already RECEIVED or CANCELLED.
     */
    suspend fun cancelOrder(orderId: Long, reason: String): Unit = db.withTransaction {
        val order = orderDao.getById(orderId)
            ?: throw IllegalArgumentException("Order $orderId not found")
        // PARTIALLY_RECEIVED orders can still be cancelled. Their received quantities and the
        // purchases already created are left as they are.
        if (order.status == PurchaseOrderStatus.RECEIVED ||
            order.status == PurchaseOrderStatus.CANCELLED
        ) {
            throw InvalidOrderStateException(
                "Order ${order.orderNumber} cannot be cancelled from status ${order.status}"
            )
        }
        val now = System.currentTimeMillis()
        orderDao.update(order.copy(
            status = PurchaseOrderStatus.CANCELLED,
            cancelledReason = reason,
            cancelledAt = now,
            updatedAt = now
        ))
    }

    /**
     * Receive lines from the order. Lines without a matching
     * [PurchaseOrderItemEntity] or with a non-positive qty are ignored.
     *
     * When all items are fully received the order moves to RECEIVED.
     * Otherwise, if anything was received, it moves to PARTIALLY_RECEIVED.
     *
     * A purchase is created from the received lines with the optional
     * billImagePath; returns its id, or 0 when nothing was received.
     */
    suspend fun receive(
        orderId: Long,
        receiveLines: List<ReceiveLine>,
        billImagePath: String? = null
    ): Long = db.withTransaction {
        val order = orderDao.getById(orderId)
            ?: throw IllegalArgumentException("Order $orderId not found")
        if (order.status == PurchaseOrderStatus.CANCELLED ||
            order.status == PurchaseOrderStatus.RECEIVED
        ) {
            throw InvalidOrderStateException(
                "Order ${order.orderNumber} cannot be received from status ${order.status}"
            )
        }

        val now = System.currentTimeMillis()

        // Update received qty on orderItems
        val allItems = itemDao.getForOrder(orderId)
        // Positive lines that share an item id are added together, as the purchase below takes
        // each of them.
        val receiveMap = receiveLines.filter { it.qtyBaseUnits > 0L }
            .groupBy { it.purchaseOrderItemId }.mapValues { (_, lines) -> lines.sumOf { it.qtyBaseUnits } }

        val updatedItems = allItems.map { item ->
            val recvQty = receiveMap[item.id]
            if (recvQty != null) {
                val newTotal = item.receivedQtyBaseUnits + recvQty
                // Throwing here aborts the whole transaction, so no item, status or purchase
                // change from this call is kept.
                if (recvQty > item.qtyBaseUnits - item.receivedQtyBaseUnits) {
                    throw InvalidOrderStateException(
                        "Cannot receive more than ordered for ${item.productNameSnapshot}"
                    )
                }
                item.copy(receivedQtyBaseUnits = newTotal)
            } else item
        }
        // All items are written back, including the unchanged ones.
        itemDao.updateAll(updatedItems)

        // Determine new order status
        val allFull = updatedItems.all { it.receivedQtyBaseUnits >= it.qtyBaseUnits }
        val anyReceived = updatedItems.any { it.receivedQtyBaseUnits > 0 }
        val newStatus = when {
            allFull -> PurchaseOrderStatus.RECEIVED
            // If nothing has been received at all, the current status, such as ORDERED, is kept.
            anyReceived -> PurchaseOrderStatus.PARTIALLY_RECEIVED
            else -> order.status
        }

        orderDao.update(order.copy(
            status = newStatus,
            updatedAt = now
        ))

        // Build purchase lines from received items
        val itemsById = allItems.associateBy { it.id }
        // Purchase lines come from receiveLines, not from the updated items. The cost is the one
        // supplied at receiving, not the ordered costMinor.
        val purchaseLines = receiveLines.mapNotNull { rl ->
            val item = itemsById[rl.purchaseOrderItemId] ?: return@mapNotNull null
            if (rl.qtyBaseUnits <= 0L) return@mapNotNull null
            PurchaseLineDraft(
                productId = item.productId,
                productName = item.productNameSnapshot,
                sku = item.skuSnapshot,
                unitShortCode = item.unitShortCodeSnapshot,
                allowsDecimal = item.allowsDecimalSnapshot,
                qtyBaseUnits = rl.qtyBaseUnits,
                costMinor = rl.costMinor
            )
        }
        // Returning here still commits the item and status updates made above.
        if (purchaseLines.isEmpty()) return@withTransaction 0L

        // Create the purchase from the received lines
        purchaseRepository.createPurchase(
            CreatePurchaseRequest(
                supplierId = order.supplierId,
                supplierName = order.supplierNameSnapshot,
                supplierMobile = order.supplierMobileSnapshot,
                lines = purchaseLines,
                notes = "From Purchase Order ${order.orderNumber}",
                billImagePath = billImagePath
            )
        )
    }
}
