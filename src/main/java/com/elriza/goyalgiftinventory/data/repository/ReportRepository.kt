/*
 * Serves read-only report data from the DAOs, held by a singleton that keeps no mutable state of
 * its own. Most live queries are passed straight through from one DAO as a Flow. Pending-order
 * counts and outstanding balances use combine to merge two DAO streams into one value. The suspend
 * fetchers load rows once. The product summary and the range profit both load sale-item lines and
 * run each through the same lineProfit helper, so the two reports always agree on what profit
 * means.
 */
package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.dao.CustomerDao
import com.elriza.goyalgiftinventory.data.dao.CustomerLedgerDao
import com.elriza.goyalgiftinventory.data.dao.CustomerSalesRow
import com.elriza.goyalgiftinventory.data.dao.DailyTotalRow
import com.elriza.goyalgiftinventory.data.dao.MonthlyTotalRow
import com.elriza.goyalgiftinventory.data.dao.ProductDao
import com.elriza.goyalgiftinventory.data.dao.ProductPurchaseRow
import com.elriza.goyalgiftinventory.data.dao.PurchaseDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseItemDao
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderDao
import com.elriza.goyalgiftinventory.data.dao.SaleDao
import com.elriza.goyalgiftinventory.data.dao.SaleItemDao
import com.elriza.goyalgiftinventory.data.dao.SalesOrderDao
import com.elriza.goyalgiftinventory.data.dao.SupplierDao
import com.elriza.goyalgiftinventory.data.dao.SupplierLedgerDao
import com.elriza.goyalgiftinventory.data.dao.SupplierPurchaseRow
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.entity.PurchaseEntity
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Read-only report feeds: observable streams and one-shot fetchers.
 */
@Singleton
class ReportRepository @Inject constructor(
    private val saleDao: SaleDao,
    private val saleItemDao: SaleItemDao,
    private val purchaseDao: PurchaseDao,
    private val purchaseItemDao: PurchaseItemDao,
    private val productDao: ProductDao,
    private val customerDao: CustomerDao,
    private val supplierDao: SupplierDao,
    private val customerLedgerDao: CustomerLedgerDao,
    private val supplierLedgerDao: SupplierLedgerDao,
    private val salesOrderDao: SalesOrderDao,
    private val purchaseOrderDao: PurchaseOrderDao
) {
    /** Count of pending sales orders plus pending purchase orders. */
    fun observePendingOrdersCount(): Flow<Int> =
        combine(
            salesOrderDao.observePendingCount(),
            purchaseOrderDao.observePendingCount()
        ) { s, p -> s + p }

    /** Number of active products in the catalog. */
    fun observeActiveProductCount(): Flow<Int> =
        productDao.observeActive().map { it.size }

    /**
     * These nullable totals come straight from the DAO, and a null value reaches callers
     * unchanged, so each caller has to handle it.
     */
    fun observeTotalSellableQty(): Flow<Long?> = productDao.observeTotalSellableQty()
    fun observeStockValueMinor(): Flow<Long?> = productDao.observeStockValueMinor()
    fun observeReservedValueMinor(): Flow<Long?> = productDao.observeReservedValueMinor()
    fun observeDamagedValueMinor(): Flow<Long?> = productDao.observeDamagedValueMinor()
    fun observeReservedQty(): Flow<Long?> = productDao.observeTotalReservedQty()

    /**
     * The range bounds are passed through as given. Whether either end is inclusive is decided by
     * the DAO query, not here.
     */
    fun observeSalesTotalInRange(fromMillis: Long, toMillis: Long): Flow<Long?> =
        saleDao.observeTotalInRange(fromMillis, toMillis)

    fun observePurchasesTotalInRange(fromMillis: Long, toMillis: Long): Flow<Long?> =
        purchaseDao.observeTotalInRange(fromMillis, toMillis)

    fun observeDailySales(fromMillis: Long, toMillis: Long): Flow<List<DailyTotalRow>> =
        saleDao.observeDailyTotals(fromMillis, toMillis)

    fun observeMonthlySales(fromMillis: Long, toMillis: Long): Flow<List<MonthlyTotalRow>> =
        saleDao.observeMonthlyTotals(fromMillis, toMillis)

    fun observeSalesByCustomer(fromMillis: Long, toMillis: Long): Flow<List<CustomerSalesRow>> =
        saleDao.observeByCustomer(fromMillis, toMillis)

    fun observePurchasesBySupplier(fromMillis: Long, toMillis: Long): Flow<List<SupplierPurchaseRow>> =
        purchaseDao.observeBySupplier(fromMillis, toMillis)

    fun observePurchasesByProduct(fromMillis: Long, toMillis: Long): Flow<List<ProductPurchaseRow>> =
        purchaseItemDao.observeByProduct(fromMillis, toMillis)

    /**
     * combine waits until both streams have emitted, then emits again whenever either one changes.
     * For example, opening balances of 5000 and a net ledger movement of -1200 give an outstanding
     * total of 3800.
     */
    fun observeCustomerOutstandingTotal(): Flow<Long> =
        combine(
            customerDao.observeOpeningBalanceSumMinor(),
            customerLedgerDao.observeNetMovementSumMinor()
        ) { opening, net -> opening + net }

    /**
     * This is the same opening-plus-net rule applied to suppliers, built from the supplier DAO and
     * the supplier ledger.
     */
    fun observeSupplierOutstandingTotal(): Flow<Long> =
        combine(
            supplierDao.observeOpeningBalanceSumMinor(),
            supplierLedgerDao.observeNetMovementSumMinor()
        ) { opening, net -> opening + net }

    // ==============================================================
    //  Report fetchers.
    // ==============================================================

    suspend fun salesInRange(fromMillis: Long, toMillis: Long): List<SaleEntity> =
        saleDao.getInRange(fromMillis, toMillis)

    /**
     * The rows are returned exactly as the DAO ordered them, and nothing is aggregated here.
     */
    suspend fun purchasesInRange(fromMillis: Long, toMillis: Long): List<PurchaseEntity> =
        purchaseDao.getInRange(fromMillis, toMillis)

    /**
     * Aggregates the sale-item lines in range by product, sorted by total descending.
     */
    suspend fun productSalesSummary(fromMillis: Long, toMillis: Long): List<ProductSalesSummary> {
        // The lines are loaded once and grouped in memory. An empty range gives an empty list.
        val items = saleItemDao.getForRange(fromMillis, toMillis)
        // groupBy keeps each product in the order it first appears. The name comes from the
        // group's first line, so if snapshot names differ across lines, the earliest returned line
        // wins. Because the sort is stable, products with equal totals keep that first-seen order.
        return items
            .groupBy { it.productId }
            .map { (productId, lines) ->
                ProductSalesSummary(
                    productId = productId,
                    productName = lines.first().productNameSnapshot,
                    totalQty = lines.sumOf { it.qtyBaseUnits },
                    totalMinor = lines.sumOf { it.lineTotalMinor },
                    totalProfitMinor = lines.sumOf { lineProfit(it) }
                )
            }
            .sortedByDescending { it.totalMinor }
    }

    /**
     * Profit per sale line: `(rateMinor * qty) − discountMinor − (purchaseCostMinorSnapshot * qty)`.
     */
    private fun lineProfit(i: SaleItemEntity): Long {
        // Decimal-quantity products store thousandths, so qtyBaseUnits 1500 becomes 1.5, while
        // other products use the count as it is.
        val qty = if (i.allowsDecimalSnapshot) i.qtyBaseUnits / 1000.0 else i.qtyBaseUnits.toDouble()
        // The rate times quantity is rounded before the discount is taken off. For example, rate
        // 200, quantity 1.5 and discount 20 give round(300.0) - 20 = 280.
        val revenue = Math.round(i.rateMinor * qty) - i.discountMinor
        // Cost is rounded separately from revenue. A snapshot cost of 120 at quantity 1.5 gives
        // 180, so the earlier example line makes a profit of 100.
        val cost = Math.round(i.purchaseCostMinorSnapshot * qty)
        return revenue - cost
    }

    /**
     * The valuation list comes from the DAO as it is, and any filtering belongs to that query.
     */
    suspend fun currentStockProducts(): List<ProductEntity> = productDao.getAllForValuation()

    /** Sum of the line profit across every sale line in range. */
    suspend fun totalProfitInRange(fromMillis: Long, toMillis: Long): Long {
        // This uses the same fetch and lineProfit as productSalesSummary, so the result equals the
        // sum of that summary's totalProfitMinor values. An empty range gives 0.
        val items = saleItemDao.getForRange(fromMillis, toMillis)
        return items.sumOf { lineProfit(it) }
    }
}
