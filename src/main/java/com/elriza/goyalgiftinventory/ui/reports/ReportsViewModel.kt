/*
 * Builds the rows and summary totals for the reports screen from repository queries, driven by a
 * selected report type and a date range. Setting the type or range writes a state flow and calls
 * reload. Reload cancels any load still running, launches a new one in viewModelScope, picks one
 * branch per report type, and publishes a single ReportState. For the two sales reports it also
 * publishes bar chart entries. Flow-based repository queries are read once, so each report is a
 * snapshot that only changes on the next reload.
 */
package com.elriza.goyalgiftinventory.ui.reports

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import com.elriza.goyalgiftinventory.data.repository.ReportRepository
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ReportsViewModel @Inject constructor(
    private val reportRepository: ReportRepository,
    private val customerRepository: CustomerRepository,
    private val supplierRepository: SupplierRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * The upstream settings flow stays active for five seconds after the last collector leaves, so
     * a brief resubscribe does not restart it. Until the first emission, a default
     * AppSettingEntity is exposed.
     */
    val settings: StateFlow<AppSettingEntity> = settingsRepository.settings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AppSettingEntity())

    private val _reportType = MutableStateFlow(ReportType.SALES_DAILY)
    val reportType = _reportType.asStateFlow()

    /**
     * The default range runs from midnight six days ago to the end of today, covering seven
     * calendar days including today.
     */
    private val _fromMillis = MutableStateFlow(startOfDay(daysAgo(6)))
    val fromMillis = _fromMillis.asStateFlow()

    private val _toMillis = MutableStateFlow(endOfDay(System.currentTimeMillis()))
    val toMillis = _toMillis.asStateFlow()

    private val _state = MutableStateFlow(ReportState())
    val state = _state.asStateFlow()

    private val _chartEntries = MutableStateFlow<List<BarChartEntry>>(emptyList())
    val chartEntries = _chartEntries.asStateFlow()

    init {
        reload()
    }

    fun setReportType(type: ReportType) {
        _reportType.value = type
        reload()
    }

    /**
     * Only the end of the range is widened to the last millisecond of its day, so a "to" picked at
     * noon still includes that day's afternoon. The start is stored exactly as given.
     */
    fun setRange(fromMillis: Long, toMillis: Long) {
        _fromMillis.value = fromMillis
        _toMillis.value = endOfDay(toMillis)
        reload()
    }

    /** The load in progress; a new reload cancels it, so an older report never lands last. */
    private var reloadJob: Job? = null

    fun reload() {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            // Previous rows and summary stay in place while loading; only the flag changes until
            // the final state replaces them.
            _state.value = _state.value.copy(isLoading = true)
            // Only the sales reports have a chart; clear it for the others
            if (_reportType.value != ReportType.SALES_DAILY && _reportType.value != ReportType.SALES_MONTHLY) {
                _chartEntries.value = emptyList()
            }
            val from = _fromMillis.value
            val to = _toMillis.value
            // Each branch yields a pair: the table rows, and a list of label-to-value summary
            // lines.
            val (rows, summary) = when (_reportType.value) {
                ReportType.SALES_DAILY -> {
                    val sales = reportRepository.salesInRange(from, to)
                    val total = sales.sumOf { it.grandTotalMinor }
                    // Group by day for chart
                    val byDay = sales.groupBy { dayKey(it.saleDate) }
                    // Keys are "yyyy-MM-dd", so sorting the strings is chronological, and
                    // takeLast(5) leaves "MM-dd" as the bar label. Each bar is that day's total in
                    // minor units divided by 100.
                    _chartEntries.value = byDay.entries.sortedBy { it.key }.map { (day, list) ->
                        BarChartEntry(day.takeLast(5), list.sumOf { it.grandTotalMinor } / 100)
                    }
                    // One row per sale, in the order the repository returns them, with no quantity
                    // column.
                    sales.map {
                        ReportRow(
                            it.invoiceNumber,
                            it.customerNameSnapshot,
                            null,
                            Formatters.moneyFromMinor(it.grandTotalMinor),
                        )
                    } to listOf("Invoices" to sales.size.toString(), "Total Sales" to Formatters.moneyFromMinor(total))
                }
                ReportType.SALES_MONTHLY -> {
                    val sales = reportRepository.salesInRange(from, to)
                    // Keys are "yyyy-MM", so string order is chronological. A range spanning two
                    // years keeps both Januaries as separate groups, though both are labelled "01"
                    // on the chart.
                    val byMonth = sales.groupBy { monthKey(it.saleDate) }
                    val total = sales.sumOf { it.grandTotalMinor }
                    _chartEntries.value = byMonth.entries.sortedBy { it.key }.map { (month, list) ->
                        BarChartEntry(month.takeLast(2), list.sumOf { it.grandTotalMinor } / 100)
                    }
                    // One row per month, showing the invoice count and that month's summed total.
                    byMonth.entries.sortedBy { it.key }.map { (key, list) ->
                        ReportRow(key, "${list.size} invoices", null, Formatters.moneyFromMinor(list.sumOf { it.grandTotalMinor }))
                    } to listOf("Total Sales" to Formatters.moneyFromMinor(total))
                }
                ReportType.SALES_BY_PRODUCT -> {
                    // The summary adds a profit line, summed from each product's profit figure
                    // alongside its sales total.
                    val summaries = reportRepository.productSalesSummary(from, to)
                    summaries.map {
                        ReportRow(it.productName, null, it.totalQty.toString(), Formatters.moneyFromMinor(it.totalMinor))
                    } to listOf(
                        "Total Sales" to Formatters.moneyFromMinor(summaries.sumOf { it.totalMinor }),
                        "Total Profit" to Formatters.moneyFromMinor(summaries.sumOf { it.totalProfitMinor }),
                    )
                }
                ReportType.SALES_BY_CUSTOMER -> {
                    // Only the current emission of the observed query is used; later database
                    // changes do not refresh this report.
                    val customers = collectFlowOnce(reportRepository.observeSalesByCustomer(from, to))
                    customers.map {
                        ReportRow(it.customerNameSnapshot, "${it.saleCount} invoices", null, Formatters.moneyFromMinor(it.totalMinor))
                    } to listOf("Total Sales" to Formatters.moneyFromMinor(customers.sumOf { it.totalMinor }))
                }
                ReportType.PURCHASES_BY_SUPPLIER -> {
                    val suppliers = collectFlowOnce(reportRepository.observePurchasesBySupplier(from, to))
                    suppliers.map {
                        ReportRow(it.supplierNameSnapshot, "${it.purchaseCount} purchases", null, Formatters.moneyFromMinor(it.totalMinor))
                    } to listOf("Total Purchases" to Formatters.moneyFromMinor(suppliers.sumOf { it.totalMinor }))
                }
                ReportType.PURCHASES_BY_PRODUCT -> {
                    val purchases = collectFlowOnce(reportRepository.observePurchasesByProduct(from, to))
                    purchases.map {
                        ReportRow(it.productNameSnapshot, null, it.totalQty.toString(), Formatters.moneyFromMinor(it.totalMinor))
                    } to listOf("Total Purchases" to Formatters.moneyFromMinor(purchases.sumOf { it.totalMinor }))
                }
                ReportType.INVENTORY_CURRENT_STOCK -> {
                    val products = reportRepository.currentStockProducts()
                    products.map {
                        // The value column is stock at cost: sellable quantity times purchase
                        // price, so 4 units at 2500 minor gives 10000.
                        ReportRow(it.name, it.sku, it.sellableQty.toString(), Formatters.moneyFromMinor(it.sellableQty * it.purchasePriceMinor))
                    } to listOf("Products" to products.size.toString(), "Total Sellable Qty" to products.sumOf { it.sellableQty }.toString())
                }
                ReportType.INVENTORY_VALUATION -> {
                    val products = reportRepository.currentStockProducts()
                    // Rows match the current-stock report; only the summary differs, giving one
                    // total stock value at purchase price.
                    val totalValue = products.sumOf { it.sellableQty * it.purchasePriceMinor }
                    products.map {
                        ReportRow(it.name, it.sku, it.sellableQty.toString(), Formatters.moneyFromMinor(it.sellableQty * it.purchasePriceMinor))
                    } to listOf("Total Stock Value" to Formatters.moneyFromMinor(totalValue))
                }
                ReportType.INVENTORY_LOW_STOCK -> {
                    // Products exactly at their minimum are included, so quantity 5 with minimum 5
                    // is listed. The value column is left empty.
                    val products = reportRepository.currentStockProducts().filter { it.sellableQty <= it.minStockLevel }
                    products.map {
                        ReportRow(it.name, "Min: ${it.minStockLevel}", it.sellableQty.toString(), "")
                    } to listOf("Low/Out of Stock Products" to products.size.toString())
                }
                ReportType.INVENTORY_DAMAGED -> {
                    // Only products with damaged units appear, each valued at purchase price times
                    // damaged quantity.
                    val products = reportRepository.currentStockProducts().filter { it.damagedQty > 0 }
                    val totalValue = products.sumOf { it.damagedQty * it.purchasePriceMinor }
                    products.map {
                        ReportRow(it.name, null, it.damagedQty.toString(), Formatters.moneyFromMinor(it.damagedQty * it.purchasePriceMinor))
                    } to listOf("Total Damaged Value" to Formatters.moneyFromMinor(totalValue))
                }
                ReportType.FINANCIAL_RECEIVABLES -> {
                    // Balances are fetched one customer at a time inside the coroutine. Only
                    // positive balances count as receivable, so zero or negative balances are
                    // dropped from both rows and total.
                    val customers = collectFlowOnce(customerRepository.observeActive())
                    val balances = customers.map { c -> c to customerRepository.getBalance(c.id) }
                        .filter { it.second > 0 }
                    balances.map { (c, bal) ->
                        ReportRow(c.name, c.mobile, null, Formatters.moneyFromMinor(bal))
                    } to listOf("Total Receivable" to Formatters.moneyFromMinor(balances.sumOf { it.second }))
                }
                ReportType.FINANCIAL_PAYABLES -> {
                    // Mirrors receivables for active suppliers: one balance lookup each, keeping
                    // only amounts above zero.
                    val suppliers = collectFlowOnce(supplierRepository.observeActive())
                    val balances = suppliers.map { s -> s to supplierRepository.getBalance(s.id) }
                        .filter { it.second > 0 }
                    balances.map { (s, bal) ->
                        ReportRow(s.name, s.mobile, null, Formatters.moneyFromMinor(bal))
                    } to listOf("Total Payable" to Formatters.moneyFromMinor(balances.sumOf { it.second }))
                }
            }
            // Replacing the whole state clears isLoading. A load cancelled by a newer reload never
            // reaches this line, so its results are never published.
            _state.value = ReportState(rows = rows, summary = summary, isLoading = false)
        }
    }

    /**
     * first() suspends until the flow emits, takes that list, and stops collecting.
     */
    private suspend fun <T> collectFlowOnce(flow: Flow<List<T>>): List<T> =
        flow.first()

    companion object {
        // Subtracts whole 24-hour blocks from now; 6 days is 6 × 86,400,000 = 518,400,000 ms.
        fun daysAgo(days: Int): Long {
            val now = System.currentTimeMillis()
            return now - days * 24L * 60L * 60L * 1000L
        }
        // Uses the default time zone of Calendar.getInstance(), so "midnight" is local midnight.
        fun startOfDay(millis: Long): Long {
            val c = Calendar.getInstance()
            c.timeInMillis = millis
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            return c.timeInMillis
        }
        // Sets the last millisecond of the local day, which keeps range checks inclusive of events
        // late in that day.
        fun endOfDay(millis: Long): Long {
            val c = Calendar.getInstance()
            c.timeInMillis = millis
            c.set(Calendar.HOUR_OF_DAY, 23)
            c.set(Calendar.MINUTE, 59)
            c.set(Calendar.SECOND, 59)
            c.set(Calendar.MILLISECOND, 999)
            return c.timeInMillis
        }
    }

    /**
     * A new formatter is created per call because SimpleDateFormat keeps mutable state and is
     * unsafe to share between threads.
     */
    private fun dayKey(millis: Long): String {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return fmt.format(Date(millis))
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Padding makes January "01", so keys sort
     * correctly as strings.
     */
    private fun monthKey(millis: Long): String {
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        return "${c.get(Calendar.YEAR)}-${(c.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}"
    }
}
