package com.elriza.goyalgiftinventory.ui.reports

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.ui.components.Picker
import com.elriza.goyalgiftinventory.util.ReportPdfGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One report over a date range: its rows, summary and chart, shareable as a PDF. */
@Composable
fun ReportsScreen(
    onBack: () -> Unit,
    viewModel: ReportsViewModel = hiltViewModel(),
) {
    val type by viewModel.reportType.collectAsState()
    val from by viewModel.fromMillis.collectAsState()
    val to by viewModel.toMillis.collectAsState()
    val state by viewModel.state.collectAsState()
    val chart by viewModel.chartEntries.collectAsState()
    val settings by viewModel.settings.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val df = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    val rangeLabel = "${df.format(Date(from))} - ${df.format(Date(to))}"
    val now = System.currentTimeMillis()
    val ranges = listOf(
        "Today" to ReportsViewModel.startOfDay(now),
        "7 days" to ReportsViewModel.startOfDay(ReportsViewModel.daysAgo(6)),
        "30 days" to ReportsViewModel.startOfDay(ReportsViewModel.daysAgo(29)),
        "1 year" to ReportsViewModel.startOfDay(ReportsViewModel.daysAgo(364)),
    )

    Scaffold(
        topBar = {
            GgcTopBar("Reports", onBack) {
                IconButton(onClick = {
                    scope.launch {
                        val file = withContext(Dispatchers.IO) {
                            ReportPdfGenerator.generate(
                                context, settings, type.label, rangeLabel,
                                listOf("Item", "Details", "Qty", "Value"), listOf(36f, 220f, 400f, 480f),
                                state.rows.map { listOf(it.label, it.sublabel.orEmpty(), it.qty.orEmpty(), it.value) },
                                state.summary, "report_${type.name.lowercase()}",
                            )
                        }
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            this.type = "application/pdf"
                            putExtra(Intent.EXTRA_STREAM, ReportPdfGenerator.uriFor(context, file))
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        context.startActivity(Intent.createChooser(intent, "Share Report"))
                    }
                }) { Icon(Icons.Default.Share, contentDescription = "Share PDF") }
            }
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp)) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 8.dp)) {
                    Picker("Report", type.label, ReportType.entries.map { it.ordinal.toLong() to it.label }) {
                        viewModel.setReportType(ReportType.entries[it.toInt()])
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        ranges.forEach { (label, start) ->
                            FilterChip(from == start, { viewModel.setRange(start, ReportsViewModel.endOfDay(now)) }, label = { Text(label) })
                        }
                    }
                    Text(rangeLabel, style = MaterialTheme.typography.bodySmall)
                    if (chart.isNotEmpty()) SimpleBarChart(chart)
                    state.summary.forEach { (k, v) ->
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(k, fontWeight = FontWeight.Bold); Text(v, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
            items(state.rows) { row ->
                ListItem(
                    headlineContent = { Text(row.label) },
                    supportingContent = { Text(listOfNotNull(row.sublabel, row.qty).joinToString(" · ")) },
                    trailingContent = { Text(row.value) },
                )
                HorizontalDivider()
            }
        }
    }
}
