/*
 * Builds the dashboard's figures as StateFlows, each derived from a repository flow, with nullable
 * totals turned into 0 and sharing kept alive for 5 seconds after the last subscriber leaves. Date
 * bounds for today, month-to-date and the seven-day chart are fixed once, at construction. Kotlin
 * runs property initializers and init blocks top to bottom, so the first init block must stay
 * above every flow that reads those bounds. Month profit is fetched once with a suspend call
 * rather than observed.
 */
package com.elriza.goyalgiftinventory.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.data.repository.ReportRepository
import com.elriza.goyalgiftinventory.ui.reports.BarChartEntry
import com.elriza.goyalgiftinventory.ui.reports.ReportsViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(
    productRepository: ProductRepository,
    reportRepository: ReportRepository,
) : ViewModel() {

    /**
     * A product counts as low stock only while its sellable quantity is positive and at most its
     * minimum level (qty 3, min 5 counts). At zero or below it counts as out of stock instead, so
     * the two counts never overlap.
     */
    val lowStockCount: StateFlow<Int> =
        productRepository.observeActive()
            .map { list -> list.count { it.sellableQty <= it.minStockLevel && it.sellableQty > 0 } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val outOfStockCount: StateFlow<Int> =
        productRepository.observeActive()
            .map { list -> list.count { it.sellableQty <= 0 } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val activeProductCount: StateFlow<Int> =
        reportRepository.observeActiveProductCount()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * The repository total is nullable, and null is shown as 0.
     */
    val availableStockQty: StateFlow<Long> =
        reportRepository.observeTotalSellableQty().map { it ?: 0L }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    val stockValueMinor: StateFlow<Long> =
        reportRepository.observeStockValueMinor().map { it ?: 0L }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    val reservedValueMinor: StateFlow<Long> =
        reportRepository.observeReservedValueMinor().map { it ?: 0L }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    val damagedValueMinor: StateFlow<Long> =
        reportRepository.observeDamagedValueMinor().map { it ?: 0L }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    /**
     * These bounds are set when the ViewModel is built and do not move past midnight while it
     * lives.
     */
    private val todayStart = ReportsViewModel.startOfDay(System.currentTimeMillis())
    private val todayEnd = ReportsViewModel.endOfDay(System.currentTimeMillis())
    /**
     * Assigned in the init block below, which must run before todaySalesMinor and later properties
     * read them.
     */
    private val monthStart: Long; private val monthEnd: Long
    private val sevenDaysStart: Long

    init {
        val cal = Calendar.getInstance()
        // Moves the calendar to midnight on the first of the current month, in the default time
        // zone; ending at todayEnd makes this month-to-date.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
        monthStart = cal.timeInMillis
        monthEnd = todayEnd

        sevenDaysStart = ReportsViewModel.startOfDay(ReportsViewModel.daysAgo(6))
    }

    val todaySalesMinor: StateFlow<Long> =
        reportRepository.observeSalesTotalInRange(todayStart, todayEnd).map { it ?: 0L }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    val monthSalesMinor: StateFlow<Long> =
        reportRepository.observeSalesTotalInRange(monthStart, monthEnd).map { it ?: 0L }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    /**
     * Unlike the totals above, this flow is passed through with no null mapping.
     */
    val customerOutstandingMinor: StateFlow<Long> =
        reportRepository.observeCustomerOutstandingTotal()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    val supplierOutstandingMinor: StateFlow<Long> =
        reportRepository.observeSupplierOutstandingTotal()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    val pendingOrdersCount: StateFlow<Int> =
        reportRepository.observePendingOrdersCount()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Only the days the repository returns appear as bars; no missing days are filled in here.
     */
    val last7DaysChart: StateFlow<List<BarChartEntry>> =
        reportRepository.observeDailySales(sevenDaysStart, todayEnd)
            .map { rows ->
                val fmt = SimpleDateFormat("dd/MM", Locale.getDefault())
                // Locale.US keeps parsing of the fixed yyyy-MM-dd day strings independent of the
                // device locale, while the dd/MM label uses the default locale.
                val srcFmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                rows.map { row ->
                    val date = srcFmt.parse(row.day)
                    // Integer division by 100 drops the minor-unit remainder, so 12345 becomes
                    // 123.
                    BarChartEntry(
                        label = date?.let { fmt.format(it) } ?: row.day,
                        value = row.totalMinor / 100,
                    )
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Holds 0 until the one-shot profit query in the init block below finishes. It does not
     * refresh when new sales arrive.
     */
    private val _monthProfitMinor = MutableStateFlow(0L)
    val monthProfitMinor: StateFlow<Long> = _monthProfitMinor.asStateFlow()

    init {
        // Runs after the first init block has set monthStart, because Kotlin runs init blocks in
        // order.
        viewModelScope.launch {
            _monthProfitMinor.value = reportRepository.totalProfitInRange(monthStart, monthEnd)
        }
    }
}
