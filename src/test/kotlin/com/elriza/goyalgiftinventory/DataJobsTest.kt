/*
 * Exercises the data layer's repositories directly, with no screens, against the app's own
 * dependency graph and Room database. Before each test, `seed` waits for the startup data and then
 * creates one product with 10 sellable pieces, selling at 500_00 and costing 300_00. Amounts are
 * in minor units, so 500_00 is 500.00. The tests then run sales, purchases, returns, orders,
 * damage, exports and audit logging against that product. They check stock counters, party
 * balances, document numbers and the exceptions that guard each rule. Customer id 1 is the
 * built-in cash customer, which exists before any test code runs.
 */
package com.elriza.goyalgiftinventory

import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.AuditAction
import com.elriza.goyalgiftinventory.data.entity.DamageType
import com.elriza.goyalgiftinventory.data.entity.PaymentMethod
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderStatus
import com.elriza.goyalgiftinventory.data.entity.RefundMethod
import com.elriza.goyalgiftinventory.data.entity.ReturnCondition
import com.elriza.goyalgiftinventory.data.entity.SaleStatus
import com.elriza.goyalgiftinventory.data.entity.SalesOrderStatus
import com.elriza.goyalgiftinventory.data.entity.StockMovementType
import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.data.repository.AuditLogger
import com.elriza.goyalgiftinventory.data.repository.CreatePurchaseOrderRequest
import com.elriza.goyalgiftinventory.data.repository.CreatePurchaseRequest
import com.elriza.goyalgiftinventory.data.repository.CreatePurchaseReturnRequest
import com.elriza.goyalgiftinventory.data.repository.CreateSaleRequest
import com.elriza.goyalgiftinventory.data.repository.CreateSalesOrderRequest
import com.elriza.goyalgiftinventory.data.repository.CreateSalesReturnRequest
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import com.elriza.goyalgiftinventory.data.repository.DamageRepository
import com.elriza.goyalgiftinventory.data.repository.DeliverLine
import com.elriza.goyalgiftinventory.data.repository.ExportRepository
import com.elriza.goyalgiftinventory.data.repository.ExportType
import com.elriza.goyalgiftinventory.data.repository.InvalidDamageQuantityException
import com.elriza.goyalgiftinventory.data.repository.InvalidReturnQuantityException
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseAlreadyCancelledException
import com.elriza.goyalgiftinventory.data.repository.PurchaseLineDraft
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderLineDraft
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository
import com.elriza.goyalgiftinventory.data.repository.PurchaseReturnLineDraft
import com.elriza.goyalgiftinventory.data.repository.ReceiveLine
import com.elriza.goyalgiftinventory.data.repository.ReturnRepository
import com.elriza.goyalgiftinventory.data.repository.SaleAlreadyCancelledException
import com.elriza.goyalgiftinventory.data.repository.SaleLineDraft
import com.elriza.goyalgiftinventory.data.repository.SaleRepository
import com.elriza.goyalgiftinventory.data.repository.SalesOrderLineDraft
import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository
import com.elriza.goyalgiftinventory.data.repository.SalesReturnLineDraft
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import com.elriza.goyalgiftinventory.data.repository.StockRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The data layer's jobs, run through the app's own Hilt graph and Room database. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    /**
     * Each accessor is a getter, so every use fetches the object from the graph again and nothing
     * is cached across tests.
     */
    private val db get() = graph<AppDatabase>("provideDatabaseProvider")
    private val products get() = graph<ProductRepository>()
    private val stock get() = graph<StockRepository>()
    private val sales get() = graph<SaleRepository>()
    private val purchases get() = graph<PurchaseRepository>()
    private val customers get() = graph<CustomerRepository>()
    private val suppliers get() = graph<SupplierRepository>()
    /**
     * Set by `seed` before every test; the helper functions below all refer to this one product.
     */
    private var productId = 0L

    @Before
    fun seed() = runBlocking<Unit> {
        // The built-in rows, such as the "pcs" unit and the cash customer, must exist before the
        // lookup below; `first` throws if no such unit is found.
        awaitSeeded()
        val piece = db.unitDao().observeAll().first().first { it.shortCode == "pcs" }
        val now = System.currentTimeMillis()
        productId = products.createProduct(
            ProductEntity(name = "Photo Frame", unitId = piece.id, sellingPriceMinor = 500_00, purchasePriceMinor = 300_00,
                minStockLevel = 2, sellableQty = 10, createdAt = now, updatedAt = now)
        )
    }

    /**
     * The product is read fresh on every call, so each assertion sees the counters as they stand
     * after the preceding job.
     */
    private suspend fun product() = products.getById(productId)!!

    /**
     * Builds a one-product sale line with a fixed purchase cost of 300_00. Only the quantity and
     * the selling rate vary, and the rate defaults to 500_00.
     */
    private fun line(qty: Long, rate: Long = 500_00) =
        SaleLineDraft(productId, "Photo Frame", null, "pcs", false, qty, rate, purchaseCostMinor = 300_00)

    private suspend fun newSupplier(): Long {
        val now = System.currentTimeMillis()
        return suppliers.save(SupplierEntity(name = "Artisan Co", openingBalanceMinor = 0, createdAt = now, updatedAt = now))
    }

    /**
     * Buys the product at 280_00 a piece. Other charges and the amount paid default to zero, so
     * the whole bill is owed to the supplier unless a payment is passed.
     */
    private suspend fun purchase(supplierId: Long, qty: Long, other: Long = 0, paid: Long = 0) = purchases.createPurchase(
        CreatePurchaseRequest(supplierId, "Artisan Co", null,
            listOf(PurchaseLineDraft(productId, "Photo Frame", null, "pcs", false, qty, 280_00)),
            otherChargesMinor = other, paidMinor = paid, paymentMethod = PaymentMethod.CASH)
    )

    @Test
    fun productOpeningStockIsAMovementAndNegativeAdjustmentNeedsTheSetting() = runBlocking<Unit> {
        assertEquals(10L, product().sellableQty)
        // The starting 10 pieces were recorded as one OPENING_STOCK movement, not just written
        // into the counter.
        assertEquals(StockMovementType.OPENING_STOCK, stock.observeMovements(productId).first().single().movementType)
        assertThrows(StockRepository.InsufficientStockException::class.java) {
            // Cutting 11 from 10 is refused by default. With `allowNegativeStock` the same cut
            // goes through and leaves -1.
            runBlocking { stock.adjustStock(productId, StockMovementType.NEGATIVE_ADJUSTMENT, sellableDelta = -11) }
        }
        stock.adjustStock(productId, StockMovementType.NEGATIVE_ADJUSTMENT, sellableDelta = -11, allowNegativeStock = true)
        assertEquals(-1L, product().sellableQty)
    }

    @Test
    fun saleTakesInvoiceNumberFromSettingsMovesStockAndLedgerAndCancelsOnce() = runBlocking<Unit> {
        val settings = graph<SettingsRepository>()
        // Only the invoice prefix is changed, and the rest of the settings are copied over
        // unchanged.
        settings.update(settings.getOnce().copy(invoicePrefix = "GFT"))
        val saleId = sales.createSale(CreateSaleRequest(1L, "Cash Customer", null, listOf(line(3)), paidMinor = 1000_00, paymentMethod = PaymentMethod.UPI))
        val sale = sales.observeById(saleId).first()!!
        // The invoice number is the prefix, the current year and a six-digit sequence. This is the
        // first sale, so the sequence is 000001.
        assertEquals("GFT-${Calendar.getInstance().get(Calendar.YEAR)}-000001", sale.invoiceNumber)
        // 3 pieces at 500_00 make 1500_00. With 1000_00 paid, 500_00 is left on the customer's
        // balance, and stock falls from 10 to 7.
        assertEquals(1500_00L, sale.grandTotalMinor)
        assertEquals(7L, product().sellableQty)
        assertEquals(500_00L, customers.getBalance(1L))
        assertEquals(1, sales.observePaymentsForSale(saleId).first().size)

        // Cancelling puts the 3 pieces back and clears the 500_00 balance. A second cancel throws,
        // and stock stays at 10, so nothing is restored twice.
        sales.cancelSale(saleId, "Customer changed mind")
        assertEquals(10L, product().sellableQty)
        assertEquals(0L, customers.getBalance(1L))
        assertEquals(SaleStatus.CANCELLED, sales.observeById(saleId).first()!!.status)
        assertThrows(SaleAlreadyCancelledException::class.java) { runBlocking { sales.cancelSale(saleId, "again") } }
        assertEquals(10L, product().sellableQty)
    }

    @Test
    fun saleBeyondStockIsRefusedUnlessAllowed() = runBlocking<Unit> {
        assertThrows(StockRepository.InsufficientStockException::class.java) {
            // 11 pieces against 10 in stock: the sale is refused and stock is left at 10. With the
            // flag set, the same sale takes stock to -1.
            runBlocking { sales.createSale(CreateSaleRequest(1L, "Cash Customer", null, listOf(line(11)))) }
        }
        assertEquals(10L, product().sellableQty)
        sales.createSale(CreateSaleRequest(1L, "Cash Customer", null, listOf(line(11)), allowNegativeStock = true))
        assertEquals(-1L, product().sellableQty)
    }

    @Test
    fun purchaseAddsStockTracksPriceAndSupplierAndOwesTheSupplier() = runBlocking<Unit> {
        val supplierId = newSupplier()
        // 5 bought at 280_00 take stock from 10 to 15 and set the last purchase price to 280_00.
        val purchaseId = purchase(supplierId, 5, other = 50_00, paid = 400_00)
        val p = product()
        assertEquals(15L, p.sellableQty)
        assertEquals(280_00L, p.lastPurchasePriceMinor)
        // 10 held at 300 and 5 bought at 280 average to 293.33; a zero-quantity line keeps both prices
        assertEquals(293_33L, p.purchasePriceMinor)
        // A line with quantity 0 at 999_00 is still accepted, but it changes neither the average
        // nor the last price.
        purchases.createPurchase(CreatePurchaseRequest(supplierId, "Artisan Co", null,
            listOf(PurchaseLineDraft(productId, "Photo Frame", null, "pcs", false, 0, 999_00))))
        assertEquals(listOf(293_33L, 280_00L), product().let { listOf(it.purchasePriceMinor, it.lastPurchasePriceMinor) })
        // The first purchase also records the supplier on the product.
        assertEquals(supplierId, p.supplierId)
        // grand total 1400 + other charges 50, less 400 paid
        assertEquals(1050_00L, suppliers.getBalance(supplierId))
        // Cancelling takes the 5 pieces back out, to 10. A second cancel throws.
        purchases.cancelPurchase(purchaseId, "Wrong bill")
        assertEquals(10L, product().sellableQty)
        assertThrows(PurchaseAlreadyCancelledException::class.java) { runBlocking { purchases.cancelPurchase(purchaseId, "again") } }
    }

    @Test
    fun returnsAreLimitedToWhatRemainsReturnable() = runBlocking<Unit> {
        // Sells 4 pieces on credit, which puts 2000_00 on the cash customer's balance.
        val saleId = sales.createSale(CreateSaleRequest(1L, "Cash Customer", null, listOf(line(4))))
        val item = sales.observeItems(saleId).first().single()
        val returns = graph<ReturnRepository>()
        // Every return line points at the single sale item, so each return draws on the same
        // returnable quantity of 4.
        fun salesReturn(qty: Long, condition: ReturnCondition) = CreateSalesReturnRequest(saleId, 1L, "Cash Customer",
            listOf(SalesReturnLineDraft(item.id, productId, "Photo Frame", qty, 500_00, false, condition)), RefundMethod.ADJUST_BALANCE)
        // 2 returned in good condition go back to sellable (6 becomes 8). 1 returned damaged goes
        // to damagedQty instead. The 3 returned at 500_00 take the balance from 2000_00 down to
        // 500_00.
        returns.createSalesReturn(salesReturn(2, ReturnCondition.GOOD))
        returns.createSalesReturn(salesReturn(1, ReturnCondition.DAMAGED))
        assertEquals(8L, product().sellableQty)
        assertEquals(1L, product().damagedQty)
        assertEquals(500_00L, customers.getBalance(1L))
        // Only 1 of the 4 is still returnable, so returning 2 more is refused.
        assertThrows(InvalidReturnQuantityException::class.java) { runBlocking { returns.createSalesReturn(salesReturn(2, ReturnCondition.GOOD)) } }
        // two lines for the one remaining item count together
        val twoLines = salesReturn(1, ReturnCondition.GOOD).let { it.copy(lines = it.lines + it.lines) }
        assertThrows(InvalidReturnQuantityException::class.java) { runBlocking { returns.createSalesReturn(twoLines) } }

        val supplierId = newSupplier()
        // 5 bought at 280_00 take sellable from 8 to 13 and leave 1400_00 owed to the supplier.
        val purchaseId = purchase(supplierId, 5)
        val pItem = purchases.observeItems(purchaseId).first().single()
        fun purchaseReturn(qty: Long) = CreatePurchaseReturnRequest(purchaseId, supplierId, "Artisan Co",
            listOf(PurchaseReturnLineDraft(pItem.id, productId, "Photo Frame", qty, 280_00, false)), RefundMethod.ADJUST_BALANCE)
        // Returning 3 brings stock back to 10 and cuts what is owed by 840_00, to 560_00.
        returns.createPurchaseReturn(purchaseReturn(3))
        assertEquals(10L, product().sellableQty)
        assertEquals(560_00L, suppliers.getBalance(supplierId))
        // Only 2 of the 5 remain returnable, so 3 more are refused, and so are two lines of 2 that
        // total 4.
        assertThrows(InvalidReturnQuantityException::class.java) { runBlocking { returns.createPurchaseReturn(purchaseReturn(3)) } }
        val twoPurchaseLines = purchaseReturn(2).let { it.copy(lines = it.lines + it.lines) }
        assertThrows(InvalidReturnQuantityException::class.java) { runBlocking { returns.createPurchaseReturn(twoPurchaseLines) } }
    }

    @Test
    fun salesOrderReservesAndDeliversOnceAndPurchaseOrderReceives() = runBlocking<Unit> {
        val orders = graph<SalesOrderRepository>()
        val orderId = orders.createOrder(CreateSalesOrderRequest(1L, "Cash Customer", null,
            listOf(SalesOrderLineDraft(productId, "Photo Frame", null, "pcs", false, 4, 500_00))))
        assertEquals(listOf(orderId), orders.observeOpen().first().map { it.id })
        // Reserving moves 4 from sellable to reserved (10 becomes 6 and 4), and the order still
        // counts as open.
        orders.confirmAndReserve(orderId, allowNegativeStock = false)
        assertEquals(6L, product().sellableQty)
        assertEquals(4L, product().reservedQty)
        assertEquals(listOf(orderId), orders.observeOpen().first().map { it.id })
        val item = orders.observeItems(orderId).first().single()
        // Delivering all 4 clears the reservation without cutting sellable again, so the stock
        // leaves only once. With `createInvoice` set, a sale id is returned.
        val saleId = orders.deliver(orderId, listOf(DeliverLine(item.id, 4)), createInvoice = true)
        assertTrue(saleId != null)
        assertEquals(6L, product().sellableQty)
        assertEquals(0L, product().reservedQty)
        assertEquals(SalesOrderStatus.DELIVERED, orders.observeById(orderId).first()!!.status)

        val supplierId = newSupplier()
        val pos = graph<PurchaseOrderRepository>()
        val poId = pos.createOrder(CreatePurchaseOrderRequest(supplierId, "Artisan Co", null,
            listOf(PurchaseOrderLineDraft(productId, "Photo Frame", null, "pcs", false, 5, 280_00))))
        // Purchase orders are numbered with the fixed "PO" prefix, the current year and a
        // six-digit sequence that starts at 000001.
        assertEquals("PO-${Calendar.getInstance().get(Calendar.YEAR)}-000001", pos.observeById(poId).first()!!.orderNumber)
        pos.markOrdered(poId)
        assertEquals(listOf(poId), pos.observeOpen().first().map { it.id })
        val poItem = pos.observeItems(poId).first().single()
        // Receiving all 5 at 280_00 adds them to the 6 left after delivery, giving 11, and closes
        // the order as RECEIVED.
        pos.receive(poId, listOf(ReceiveLine(poItem.id, 5, 280_00)))
        assertEquals(11L, product().sellableQty)
        assertEquals(PurchaseOrderStatus.RECEIVED, pos.observeById(poId).first()!!.status)
    }

    @Test
    fun damageRecordRestoreAndDisposeKeepTheCounters() = runBlocking<Unit> {
        val damage = graph<DamageRepository>()
        // Recording 11 damaged out of 10 sellable must fail. Any exception type passes this check.
        assertThrows(Exception::class.java) {
            runBlocking { damage.recordDamage(productId, "Photo Frame", null, 11, 300_00, DamageType.BREAKAGE, "dropped", null) }
        }
        // 4 damaged move from sellable to damaged (10 becomes 6 and 0 becomes 4). Restoring 1
        // returns it to sellable (7 and 3). Disposing 2 only removes them from damaged (leaving
        // 1).
        val id = damage.recordDamage(productId, "Photo Frame", null, 4, 300_00, DamageType.BREAKAGE, "dropped", null)
        assertEquals(6L, product().sellableQty)
        assertEquals(4L, product().damagedQty)
        damage.restore(id, 1)
        damage.dispose(id, 2)
        assertEquals(7L, product().sellableQty)
        assertEquals(1L, product().damagedQty)
        // Only 1 damaged piece is left, so disposing 2 more is refused.
        assertThrows(InvalidDamageQuantityException::class.java) { runBlocking { damage.dispose(id, 2) } }
        // The damaged value stays at the first 4 × 300_00 = 1200_00, even after the restore and
        // the disposal.
        assertEquals(4 * 300_00L, damage.observeTotalDamagedValueMinor().first())
    }

    @Test
    fun everyExportTypeHasAHeaderAndOneRowPerRecord() = runBlocking<Unit> {
        sales.createSale(CreateSaleRequest(1L, "Cash Customer", null, listOf(line(1))))
        purchase(newSupplier(), 2)
        val export = graph<ExportRepository>()
        val expectedRows = mapOf(
            ExportType.PRODUCTS to 1, ExportType.CUSTOMERS to 1, ExportType.SUPPLIERS to 1, ExportType.SALES to 1,
            ExportType.PURCHASES to 1, ExportType.STOCK_MOVEMENTS to 3, ExportType.CUSTOMER_LEDGER to 1, ExportType.SUPPLIER_LEDGER to 1,
        )
        // Each CSV is trimmed before counting, so a trailing newline doesn't add a line. It must
        // have one header plus the expected rows. The three stock movements are the opening stock,
        // the sale and the purchase.
        ExportType.entries.forEach { type ->
            val (_, csv) = export.csvFor(type)
            assertEquals(type.name, 1 + expectedRows.getValue(type), csv.trim().lines().size)
        }
    }

    @Test
    fun auditLogRecordsEachJobNewestFirst() = runBlocking<Unit> {
        val saleId = sales.createSale(CreateSaleRequest(1L, "Cash Customer", null, listOf(line(1))))
        sales.cancelSale(saleId, "test")
        stock.adjustStock(productId, StockMovementType.POSITIVE_ADJUSTMENT, sellableDelta = 1)
        val actions = graph<AuditLogger>().observeAll().first().map { it.action }
        // Newest first: the adjustment, then the sale's cancellation, then two CREATED entries,
        // one for the sale and one for the product created in `seed`.
        assertEquals(listOf(AuditAction.STOCK_ADJUSTED, AuditAction.CANCELLED, AuditAction.CREATED, AuditAction.CREATED), actions)
    }
}
