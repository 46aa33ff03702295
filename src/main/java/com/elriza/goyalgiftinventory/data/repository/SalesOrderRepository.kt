/*
 * Manages sales orders in the Room database: it creates priced drafts, moves stock into
 * reservation, cancels orders and records deliveries that can also produce a sale. Each write
 * method runs inside db.withTransaction, so any exception it throws rolls back every stock
 * adjustment, item update and counter increment made in that call. This covers a missing order, a
 * disallowed status and an over-delivery. Stock changes go through StockRepository.adjustStock as
 * paired sellable and reserved deltas. Each item's isReserved flag and deliveredQtyBaseUnits value
 * track how much of its reservation is still outstanding, and both confirmAndReserve and
 * cancelOrder rely on them.
 */
package com.elriza.goyalgiftinventory.data.repository

import androidx.room.withTransaction
import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.dao.SalesOrderDao
import com.elriza.goyalgiftinventory.data.dao.SalesOrderItemDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.AuditEntityType
import com.elriza.goyalgiftinventory.data.entity.SalesOrderEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderItemEntity
import com.elriza.goyalgiftinventory.data.entity.SalesOrderStatus
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import com.elriza.goyalgiftinventory.util.BillingEngine
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Sales order lifecycle orchestrator.
 *
 * Flow: create (DRAFT) → confirm & reserve (RESERVED) → deliver (DELIVERED /
 * PARTIALLY_DELIVERED, optionally creating an invoice) → or cancel any order that is
 * not yet delivered or cancelled, which releases any outstanding reservation.
 *
 * Creating an order does not move any stock. Reservation happens on an explicit
 * "Confirm & Reserve" action via [confirmAndReserve].
 */
@Singleton
class SalesOrderRepository @Inject constructor(
    private val db: AppDatabase,
    private val orderDao: SalesOrderDao,
    private val itemDao: SalesOrderItemDao,
    private val appSettingDao: AppSettingDao,
    private val stockRepository: StockRepository,
    private val saleRepository: SaleRepository,
    private val auditLogger: AuditLogger,
) {

    /**
     * These observers pass the DAO streams through unchanged, so collectors see each change that
     * the write methods below commit.
     */
    fun observeOpen(): Flow<List<SalesOrderEntity>> = orderDao.observeOpen()
    fun observeForCustomer(customerId: Long): Flow<List<SalesOrderEntity>> = orderDao.observeForCustomer(customerId)
    fun observeById(id: Long): Flow<SalesOrderEntity?> = orderDao.observeById(id)
    fun observeItems(orderId: Long): Flow<List<SalesOrderItemEntity>> = itemDao.observeForOrder(orderId)

    /**
     * Uses the current calendar year and zero-pads the sequence to six digits, so a sequence of 42
     * gives "SO-<year>-000042". padStart never truncates, so a sequence of 1234567 keeps all seven
     * digits.
     */
    private fun nextOrderNumber(sequence: Long): String {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return "SO-$year-${sequence.toString().padStart(6, '0')}"
    }

    /** Creates a DRAFT order. No stock movement; see [confirmAndReserve] for that. */
    suspend fun createOrder(request: CreateSalesOrderRequest): Long = db.withTransaction {
        // Totals are computed once from the request lines, and the same figures are stored on the
        // order header and on each item.
        val billing = BillingEngine.compute(
            BillingEngine.BillingInput(
                lines = request.lines.map { line ->
                    BillingEngine.LineInput(
                        qtyBaseUnits = line.qtyBaseUnits,
                        rateMinor = line.rateMinor,
                        discountMinor = line.discountMinor,
                        taxPercent = line.taxPercent,
                        allowsDecimal = line.allowsDecimal,
                        purchaseCostMinor = line.purchaseCostMinor,
                    )
                },
                invoiceDiscountMinor = request.invoiceDiscountMinor,
                taxEnabled = request.taxEnabled,
            ),
        )

        // The increment runs before the read inside the same transaction. The order number is
        // built from the counter as it stands after this call, and a failure later in the block
        // undoes the increment.
        appSettingDao.incrementInvoiceSequence()
        // A missing settings row throws IllegalStateException, which aborts the transaction before
        // any order row is written.
        val settings = checkNotNull(appSettingDao.getOnce()) { "App settings row missing" }
        val orderNumber = nextOrderNumber(settings.invoiceSequence)
        val now = System.currentTimeMillis()

        val order = SalesOrderEntity(
            orderNumber = orderNumber,
            customerId = request.customerId,
            customerNameSnapshot = request.customerName,
            customerMobileSnapshot = request.customerMobile,
            orderDate = now,
            expectedDeliveryDate = request.expectedDeliveryDate,
            subtotalMinor = billing.subtotalMinor,
            discountMinor = billing.discountMinor,
            taxMinor = billing.taxMinor,
            roundOffMinor = billing.roundOffMinor,
            grandTotalMinor = billing.grandTotalMinor,
            notes = request.notes,
            status = SalesOrderStatus.DRAFT,
            createdAt = now,
            updatedAt = now,
        )
        // The generated row id is needed first because every item row below points at it through
        // salesOrderId.
        val orderId = orderDao.insert(order)

        // Request lines and billing results are paired by position. zip stops at the shorter list,
        // so the two lists must line up index for index.
        val items = request.lines.zip(billing.lineResults).map { (line, result) ->
            SalesOrderItemEntity(
                salesOrderId = orderId,
                productId = line.productId,
                productNameSnapshot = line.productName,
                skuSnapshot = line.sku,
                unitShortCodeSnapshot = line.unitShortCode,
                allowsDecimalSnapshot = line.allowsDecimal,
                qtyBaseUnits = line.qtyBaseUnits,
                rateMinor = line.rateMinor,
                discountMinor = result.discountMinor,
                taxPercentSnapshot = line.taxPercent,
                taxMinor = result.taxMinor,
                lineTotalMinor = result.lineTotalMinor,
            )
        }
        itemDao.insertAll(items)
        orderId
    }

    /**
     * Reserves stock for a DRAFT or CONFIRMED order. An already-RESERVED order is
     * rejected rather than double-reserved.
     */
    suspend fun confirmAndReserve(orderId: Long, allowNegativeStock: Boolean): Unit = db.withTransaction {
        val order = requireNotNull(orderDao.getById(orderId)) { "Order $orderId not found" }
        // Only DRAFT and CONFIRMED pass this check. RESERVED, and every later or cancelled status,
        // throws, so a second call cannot reserve the same quantities twice.
        if (order.status != SalesOrderStatus.DRAFT && order.status != SalesOrderStatus.CONFIRMED) {
            throw InvalidOrderStateException("Order ${order.orderNumber} cannot be reserved from status ${order.status}")
        }
        val now = System.currentTimeMillis()
        val items = itemDao.getForOrder(orderId)

        // Each line moves its full quantity from sellable to reserved. For example, 5 units gives
        // sellable -5 and reserved +5. If adjustStock throws for any line, the lines already
        // adjusted are rolled back with the transaction.
        items.forEach { item ->
            stockRepository.adjustStock(
                productId = item.productId,
                type = StockMovementType.RESERVE,
                sellableDelta = -item.qtyBaseUnits,
                reservedDelta = item.qtyBaseUnits,
                allowNegativeStock = allowNegativeStock,
                referenceType = "SalesOrder",
                referenceId = orderId,
                notes = "Reserved for order ${order.orderNumber}",
            )
        }
        // Items are flagged only after every adjustment has succeeded. cancelOrder relies on this
        // flag to decide whether there is anything to release.
        itemDao.updateAll(items.map { it.copy(isReserved = true) })
        orderDao.update(order.copy(status = SalesOrderStatus.RESERVED, updatedAt = now))
        auditLogger.log(AuditEntityType.SALES_ORDER, orderId, AuditAction.RESERVED,
            "Sales order reserved: ${order.orderNumber}")
    }

    /**
     * Writes the given status directly, without the state checks, stock movements or audit entry
     * that the other methods perform.
     */
    suspend fun setStatus(orderId: Long, newStatus: SalesOrderStatus): Unit = db.withTransaction {
        val order = requireNotNull(orderDao.getById(orderId)) { "Order $orderId not found" }
        orderDao.update(order.copy(status = newStatus, updatedAt = System.currentTimeMillis()))
    }

    /**
     * Cancels an order. Any stock still actively reserved (current qty minus already-delivered
     * qty) is released back to available. Already-delivered quantities are not reversed.
     */
    suspend fun cancelOrder(orderId: Long, reason: String): Unit = db.withTransaction {
        val order = requireNotNull(orderDao.getById(orderId)) { "Order $orderId not found" }
        // Every other status may be cancelled, including PARTIALLY_DELIVERED. For such orders,
        // only the undelivered part is released.
        if (order.status == SalesOrderStatus.CANCELLED || order.status == SalesOrderStatus.DELIVERED) {
            throw InvalidOrderStateException("Order ${order.orderNumber} cannot be cancelled from status ${order.status}")
        }
        val now = System.currentTimeMillis()
        val items = itemDao.getForOrder(orderId)

        items.forEach { item ->
            val remainingReserved = item.qtyBaseUnits - item.deliveredQtyBaseUnits
            // Items that were never reserved, such as those on a DRAFT order, are skipped. The
            // same applies to fully delivered items, so nothing is released twice.
            if (item.isReserved && remainingReserved > 0) {
                // The 6 units move back with sellable +6 and reserved -6. Negative stock is
                // allowed here, so releasing a reservation is never refused.
                stockRepository.adjustStock(
                    productId = item.productId,
                    type = StockMovementType.CANCEL_RESERVATION,
                    sellableDelta = remainingReserved,
                    reservedDelta = -remainingReserved,
                    allowNegativeStock = true,
                    referenceType = "SalesOrderCancellation",
                    referenceId = orderId,
                    notes = "Reservation released: order ${order.orderNumber} cancelled ($reason)",
                )
            }
        }

        // The order row becomes CANCELLED after all releases have succeeded. Because of the status
        // check above, a repeated cancel throws instead of releasing again.
        orderDao.update(
            order.copy(
                status = SalesOrderStatus.CANCELLED,
                cancelledReason = reason,
                cancelledAt = now,
                updatedAt = now,
            ),
        )
        auditLogger.log(AuditEntityType.SALES_ORDER, orderId, AuditAction.CANCELLED,
            "Sales order cancelled: ${order.orderNumber}", reason)
    }

    /**
     * Delivers [deliverLines] (qty per order line to deliver now, in base units).
     * Updates each line's [SalesOrderItemEntity.deliveredQtyBaseUnits] and order status
     * (DELIVERED when everything is fully delivered, PARTIALLY_DELIVERED when anything
     * has been delivered, otherwise unchanged).
     *
     * If [createInvoice] is true, a sale is created for the delivered quantities via
     * [SaleRepository.createSale] and its result is returned; otherwise null is returned.
     */
    suspend fun deliver(
        orderId: Long,
        deliverLines: List<DeliverLine>,
        createInvoice: Boolean,
        paidMinor: Long = 0L,
    ): Long? = db.withTransaction {
        // Deliveries are accepted only after reservation and before the order is complete.
        // CANCELLED, DRAFT, CONFIRMED and DELIVERED are all rejected.
        val order = requireNotNull(orderDao.getById(orderId)) { "Order $orderId not found" }
        if (order.status != SalesOrderStatus.RESERVED && order.status != SalesOrderStatus.PACKING &&
            order.status != SalesOrderStatus.READY && order.status != SalesOrderStatus.PARTIALLY_DELIVERED
        ) {
            throw InvalidOrderStateException("Order ${order.orderNumber} must be reserved before delivery")
        }

        val now = System.currentTimeMillis()
        val allItems = itemDao.getForOrder(orderId)
        // The requests are keyed by order item id so each order line can look up the quantity
        // asked for in this call.
        val deliverMap = deliverLines.associateBy { it.salesOrderItemId }

        val updatedItems = allItems.map { item ->
            val requested = deliverMap[item.id]?.qtyBaseUnits ?: 0L
            // A line with no request, or with a zero or negative quantity, is returned unchanged
            // and causes no stock movement.
            if (requested <= 0L) return@map item
            val remaining = item.qtyBaseUnits - item.deliveredQtyBaseUnits
            // The limit is the still-undelivered quantity. For example, with 10 ordered and 7
            // delivered, requesting 4 throws and undoes the whole call.
            if (requested > remaining) {
                throw InvalidOrderStateException("Cannot deliver more than reserved for ${item.productNameSnapshot}")
            }
            // Release the reservation for the quantity delivered now. With an invoice the sale
            // below takes the quantity out of sellable stock, so the release hands it back there
            // first and the goods leave stock once.
            stockRepository.adjustStock(
                productId = item.productId,
                type = StockMovementType.DELIVER_RESERVED,
                sellableDelta = if (createInvoice) requested else 0L,
                reservedDelta = -requested,
                allowNegativeStock = true,
                referenceType = "SalesOrder",
                referenceId = orderId,
                notes = "Order delivered: ${order.orderNumber}",
            )
            // The delivered quantity accumulates across calls, so partial deliveries add up. For
            // example, 3 and then 7 against 10 ordered reaches 10.
            item.copy(deliveredQtyBaseUnits = item.deliveredQtyBaseUnits + requested)
        }
        itemDao.updateAll(updatedItems)

        // all() is true for an empty item list, so an order with no items would be marked
        // DELIVERED.
        val fullyDelivered = updatedItems.all { it.deliveredQtyBaseUnits >= it.qtyBaseUnits }
        // This counts deliveries from earlier calls too, so an order that was already partly
        // delivered stays PARTIALLY_DELIVERED even if this call delivers nothing.
        val anyDelivered = updatedItems.any { it.deliveredQtyBaseUnits > 0L }
        val newStatus = when {
            fullyDelivered -> SalesOrderStatus.DELIVERED
            anyDelivered -> SalesOrderStatus.PARTIALLY_DELIVERED
            else -> order.status
        }
        orderDao.update(order.copy(status = newStatus, updatedAt = now))

        // Returning early still commits the item and status updates made above. Only the sale is
        // skipped.
        if (!createInvoice || deliverLines.isEmpty()) return@withTransaction null

        // Invoice exactly the quantities requested in this delivery.
        val itemsById = allItems.associateBy { it.id }
        // Sale lines are built from the request list, not from the updated items. Entries whose id
        // matches no item of this order, or whose quantity is not positive, are dropped, just as
        // the stock loop ignored them.
        val saleLines = deliverLines.mapNotNull { dl ->
            val item = itemsById[dl.salesOrderItemId] ?: return@mapNotNull null
            if (dl.qtyBaseUnits <= 0) return@mapNotNull null
            SaleLineDraft(
                productId = item.productId,
                productName = item.productNameSnapshot,
                sku = item.skuSnapshot,
                unitShortCode = item.unitShortCodeSnapshot,
                allowsDecimal = item.allowsDecimalSnapshot,
                qtyBaseUnits = dl.qtyBaseUnits,
                rateMinor = item.rateMinor,
                taxPercent = item.taxPercentSnapshot,
            )
        }
        // This case is reached when every requested line was filtered out, so no empty sale is
        // created.
        if (saleLines.isEmpty()) return@withTransaction null

        // Negative stock is allowed because the release above has already returned the delivered
        // quantity to sellable stock. The sale's deduction offsets that release instead of
        // competing with other availability checks.
        saleRepository.createSale(
            CreateSaleRequest(
                customerId = order.customerId,
                customerName = order.customerNameSnapshot,
                customerMobile = order.customerMobileSnapshot,
                lines = saleLines,
                paidMinor = paidMinor,
                notes = "From Sales Order ${order.orderNumber}",
                allowNegativeStock = true,
            ),
        )
    }
}
