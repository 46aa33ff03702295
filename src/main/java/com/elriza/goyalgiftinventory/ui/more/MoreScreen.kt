/*
 * Builds the "More" screen as a fixed list of four titled sections whose rows pass taps to
 * callbacks supplied by the caller. MoreScreen assembles MoreSection and MoreItem values, then
 * renders each section as an uppercase header above a card of rows. MoreRow draws a single row and
 * uses whether the item has an onClick to decide three things: whether the row is clickable, how
 * its label is tinted and whether a trailing arrow appears. The screen keeps no state of its own,
 * and all navigation is left to the callbacks.
 */
package com.elriza.goyalgiftinventory.ui.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.ListAlt
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Sell
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elriza.goyalgiftinventory.ui.theme.Gold

/**
 * The "More" screen. Lists secondary destinations, grouped into labelled sections.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreScreen(
    onCategoryClick: () -> Unit = {},
    onBrandClick: () -> Unit = {},
    onUnitClick: () -> Unit = {},
    onSupplierClick: () -> Unit = {},
    onPurchaseClick: () -> Unit = {},
    onOrdersClick: () -> Unit = {},
    onDamagedStockClick: () -> Unit = {},
    onAuditHistoryClick: () -> Unit = {},
    onReportsClick: () -> Unit = {},
    onExportDataClick: () -> Unit = {},
    onBackupClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onAboutClick: () -> Unit = {},
    onPaymentsClick: () -> Unit = {},
) {
    // The section list is rebuilt on every recomposition rather than remembered, and its order is
    // the display order. Each callback parameter defaults to an empty lambda rather than null, so
    // an omitted callback reaches MoreItem as a no-op.
    val sections = listOf(
        MoreSection(
            title = "Catalog",
            items = listOf(
                MoreItem("Categories", Icons.Filled.Category, onCategoryClick),
                MoreItem("Brands", Icons.Filled.Sell, onBrandClick),
                MoreItem("Units", Icons.Filled.Straighten, onUnitClick),
            ),
        ),
        MoreSection(
            title = "Buying & Selling",
            items = listOf(
                MoreItem("Purchases", Icons.Filled.ShoppingCart, onPurchaseClick),
                MoreItem("Suppliers", Icons.Filled.LocalShipping, onSupplierClick),
                MoreItem("Orders", Icons.Filled.ListAlt, onOrdersClick),
                MoreItem("Damaged Stock", Icons.Filled.BrokenImage, onDamagedStockClick),
                MoreItem("Payments", Icons.Filled.Payments, onPaymentsClick),
            ),
        ),
        MoreSection(
            title = "Insights",
            items = listOf(
                MoreItem("Reports", Icons.Filled.BarChart, onReportsClick),
                MoreItem("Export Data (CSV)", Icons.Filled.FileDownload, onExportDataClick),
                MoreItem("Audit History", Icons.Filled.History, onAuditHistoryClick),
            ),
        ),
        MoreSection(
            title = "App",
            items = listOf(
                MoreItem("Backup and Restore", Icons.Filled.CloudUpload, onBackupClick),
                MoreItem("Settings", Icons.Filled.Settings, onSettingsClick),
                MoreItem("About App", Icons.Filled.Info, onAboutClick),
            ),
        ),
    )

    // The Scaffold's inner padding is applied after the background, so the background also fills
    // the inset area while the list content starts below the top bar. contentPadding then adds
    // 16dp around the items inside the scrolling area.
    Scaffold(
        topBar = { TopAppBar(title = { Text("More") }) },
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
        ) {
            // Each section is one lazy item, so a header and its card are composed and disposed
            // together as the list scrolls.
            items(sections) { section ->
                Column {
                    // The top padding compares by identity against the first section. "Catalog"
                    // therefore sits flush at 0dp, while "Buying & Selling" and every later header
                    // get 20dp separating them from the card above.
                    Text(
                        text = section.title.uppercase(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(
                            start = 8.dp,
                            top = if (section === sections.first()) 0.dp else 20.dp,
                            bottom = 6.dp,
                        ),
                    )
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                        ),
                    ) {
                        // Rows inside a card are not lazy, so all of a section's items are
                        // composed together.
                        Column {
                            section.items.forEachIndexed { index, item ->
                                MoreRow(item)
                                // A divider goes only between rows. For Catalog's three items
                                // (lastIndex 2), dividers follow indices 0 and 1 and none follows
                                // the last, so the card's bottom edge has no line.
                                if (index != section.items.lastIndex) {
                                    // The icon circle ends at 52dp (16dp row padding plus 36dp),
                                    // so a 56dp start inset begins the line just past the icon
                                    // column. The 0.14 alpha keeps the line faint against the card
                                    // surface.
                                    HorizontalDivider(
                                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.14f),
                                        modifier = Modifier.padding(start = 56.dp),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MoreRow(item: MoreItem) {
    // clickable is applied before padding, so the whole row, padding included, is the touch and
    // ripple area. When onClick is null the modifier is returned unchanged and the row ignores
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let { base ->
                if (item.onClick != null) base.clickable(onClick = item.onClick) else base
            }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon sits in a fixed 36dp circle with a translucent Gold fill, so rows line up
        // regardless of which icon they carry.
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(Gold.copy(alpha = 0.16f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription marks the icon as decorative, leaving the label text to
            // describe the row for accessibility.
            Icon(
                imageVector = item.icon,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier.size(18.dp),
            )
        }
        // weight(1f) gives the label all the remaining width, which pushes the optional arrow to
        // the row's end.
        Text(
            text = item.label,
            color = if (item.onClick != null) {
                // Rows with a handler use onSurface. Rows without one fall back to the dimmer
                // onSurfaceVariant, so they read as inactive.
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(start = 14.dp).weight(1f),
        )
        // The trailing arrow appears only on clickable rows. Its AutoMirrored variant flips
        // direction in right-to-left layouts.
        if (item.onClick != null) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.outline,
                modifier = Modifier.size(14.dp),
            )
        }
    }
}
