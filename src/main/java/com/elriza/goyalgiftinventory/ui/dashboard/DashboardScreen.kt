/*
 * Builds the dashboard screen from values the view model exposes as observable state. Each value
 * is collected into Compose state, formatted into a list of SummaryCard entries, and laid out in a
 * two-column lazy grid. The grid holds a full-width brand header, a quick-actions row, the cards
 * two per row, and a full-width seven-day chart at the end. DashboardHero draws the header: a
 * gradient panel with a gold monogram badge, the business name and tagline, and a trial badge that
 * appears only when it is given a day count.
 */
package com.elriza.goyalgiftinventory.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.PriceCheck
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.RequestQuote
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.ui.theme.brandGradientVertical
import com.elriza.goyalgiftinventory.ui.theme.Gold
import com.elriza.goyalgiftinventory.ui.theme.StatusDanger
import com.elriza.goyalgiftinventory.ui.theme.StatusGood
import com.elriza.goyalgiftinventory.ui.theme.StatusWarn
import com.elriza.goyalgiftinventory.util.Formatters

@Composable
fun DashboardScreen(
    onLowStockClick: () -> Unit = {},
    viewModel: DashboardViewModel = hiltViewModel()
) {
    // Each collectAsState call subscribes to one view-model value through a delegate, so a change
    // to any of these values recomposes this function and rebuilds the card list with fresh text.
    val activeProducts by viewModel.activeProductCount.collectAsState()
    val lowStockCount by viewModel.lowStockCount.collectAsState()
    val outOfStockCount by viewModel.outOfStockCount.collectAsState()
    val availableStock by viewModel.availableStockQty.collectAsState()
    // Values whose names end in Minor go through Formatters.moneyFromMinor for display, while
    // counts and quantities are shown with toString.
    val stockValue by viewModel.stockValueMinor.collectAsState()
    val todaySales by viewModel.todaySalesMinor.collectAsState()
    val monthSales by viewModel.monthSalesMinor.collectAsState()
    val monthProfit by viewModel.monthProfitMinor.collectAsState()
    val customerOutstanding by viewModel.customerOutstandingMinor.collectAsState()
    val supplierOutstanding by viewModel.supplierOutstandingMinor.collectAsState()
    val pendingOrders by viewModel.pendingOrdersCount.collectAsState()
    val reservedValue by viewModel.reservedValueMinor.collectAsState()
    val damagedValue by viewModel.damagedValueMinor.collectAsState()
    val chart by viewModel.last7DaysChart.collectAsState()

    // The list is rebuilt on every recomposition, and its order is the grid order, filling the
    // left cell and then the right. Only the low-stock and out-of-stock cards receive
    // onLowStockClick, so both open the same destination; the other cards pass no click argument
    // and take SummaryCard's default. With 13 cards and two columns, they fill seven rows, and the
    // last card, Damaged Stock Value, sits alone on the left.
    val cards = listOf(
        SummaryCard("Active Products", activeProducts.toString(), Icons.Filled.Inventory2, MaterialTheme.colorScheme.primary),
        SummaryCard("Available Stock", availableStock.toString(), Icons.Filled.Layers, Gold),
        SummaryCard("Stock Value", Formatters.moneyFromMinor(stockValue), Icons.Filled.PriceCheck, StatusGood),
        SummaryCard("Today's Sales", Formatters.moneyFromMinor(todaySales), Icons.Filled.Receipt, MaterialTheme.colorScheme.primary),
        SummaryCard("This Month Sales", Formatters.moneyFromMinor(monthSales), Icons.Filled.TrendingUp, MaterialTheme.colorScheme.primary),
        SummaryCard("This Month Profit", Formatters.moneyFromMinor(monthProfit), Icons.Filled.MonetizationOn, StatusGood),
        SummaryCard("Customer Outstanding", Formatters.moneyFromMinor(customerOutstanding), Icons.Filled.RequestQuote, StatusWarn),
        SummaryCard("Supplier Outstanding", Formatters.moneyFromMinor(supplierOutstanding), Icons.Filled.LocalShipping, StatusWarn),
        SummaryCard("Low Stock Products", lowStockCount.toString(), Icons.Filled.Warning, StatusWarn, onLowStockClick),
        SummaryCard("Out of Stock", outOfStockCount.toString(), Icons.Filled.Storefront, StatusDanger, onLowStockClick),
        SummaryCard("Pending Orders", pendingOrders.toString(), Icons.Filled.Inventory, MaterialTheme.colorScheme.primary),
        SummaryCard("Reserved Stock Value", Formatters.moneyFromMinor(reservedValue), Icons.Filled.Layers, Gold),
        SummaryCard("Damaged Stock Value", Formatters.moneyFromMinor(damagedValue), Icons.Filled.BrokenImage, StatusDanger)
    )

    // With GridCells.Fixed(2), an item spans one cell unless its span lambda returns
    // GridItemSpan(2), which makes it fill the row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Passing null means the header is drawn without the trial badge.
        item(span = { GridItemSpan(2) }) { DashboardHero(null) }
        item(span = { GridItemSpan(2) }) { QuickActionsRow() }
        // Each card takes a single cell, so cards pair up side by side.
        items(cards) { card -> SummaryCardItem(card) }
        // The chart uses a full-row span, so it always starts on its own row, even after the odd
        // final card.
        item(span = { GridItemSpan(2) }) { LastSevenDaysChart(chart) }
    }
}

/** Brand header: gradient card with Gold monogram badge, business name and tagline. */
@Composable
private fun DashboardHero(trialDaysRemaining: Long?) {
    // The background comes before padding in the modifier chain, so the gradient fills the whole
    // box, including the 20 dp margin, while the content is inset by that margin.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(brandGradientVertical, MaterialTheme.shapes.large)
            .padding(20.dp)
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This is a 52 dp circle in translucent gold, with its text centered, used as the
                // monogram badge.
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .background(Gold.copy(alpha = 0.22f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text("SWS", color = Gold, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleSmall)
                }
                // The start padding keeps the name and tagline 14 dp away from the badge.
                Column(modifier = Modifier.padding(start = 14.dp)) {
                    Text("Sample Wholesale Store", color = Color.White, fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.titleLarge)
                    Text("Wholesale Inventory, Billing & Ledger", color = Color.White.copy(alpha = 0.85f),
                        style = MaterialTheme.typography.bodyMedium)
                }
            }
            // Trial badge, shown only when a remaining trial period is given.
            if (trialDaysRemaining != null) {
                // Padding before the background adds a 12 dp gap above the badge outside its fill;
                // padding after it spaces the label inside the fill.
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .background(Gold.copy(alpha = 0.18f), MaterialTheme.shapes.small)
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    // Only values above 1 show a count, so 5 gives "Trial: 5 days remaining",
                    // while 1, 0 or a negative value all give "Trial: last day".
                    val label = if (trialDaysRemaining > 1) "Trial: $trialDaysRemaining days remaining" else "Trial: last day"
                    Text(label, color = Gold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
}
