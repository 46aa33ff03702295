/*
 * Draws a bar chart straight onto a Compose Canvas, or shows a placeholder message when there is
 * nothing to plot. Each entry gets an equal-width slot. Bar heights are scaled against the largest
 * value, and each label is centred under its bar in a fixed strip at the bottom.
 */
package com.elriza.goyalgiftinventory.ui.reports

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max

/** Simple bar chart drawn directly on a Canvas (no third-party chart library). */
@Composable
fun SimpleBarChart(
    entries: List<BarChartEntry>,
    modifier: Modifier = Modifier,
    barColor: Color = MaterialTheme.colorScheme.primary,
    valueFormatter: (Long) -> String = { it.toString() },
) {
    // An all-zero list is handled like an empty one, because every bar would be flat.
    if (entries.isEmpty() || entries.all { it.value == 0L }) {
        Box(
            modifier.fillMaxWidth().height(160.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "No data for this period yet",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        return
    }

    val textMeasurer = rememberTextMeasurer()
    // Coercing to at least 1 keeps the division below from dividing by zero. For example, with
    // values 5 and 10 the maximum is 10, so the first bar fills half the chart height.
    val maxValue = entries.maxOf { it.value }.coerceAtLeast(1)
    val axisColor = MaterialTheme.colorScheme.onSurfaceVariant
    val labelStyle = TextStyle(color = axisColor, fontSize = 9.sp)

    Canvas(
        modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(top = 8.dp, bottom = 4.dp),
    ) {
        // Pixels kept free under the baseline for labels; the bars share the rest of the height.
        val labelAreaHeight = 32f
        val chartHeight = size.height - labelAreaHeight
        val slotWidth = size.width / entries.size
        // A bar takes 55% of its slot but is capped at 48 px, so a 200 px slot gives 110, which is
        // capped to 48.
        val barWidth = (slotWidth * 0.55f).coerceAtMost(48f)

        entries.forEachIndexed { index, entry ->
            val barHeight = (entry.value.toFloat() / maxValue) * chartHeight
            // Bar centred within its slot
            val x = index * slotWidth + (slotWidth - barWidth) / 2f
            // Canvas y grows downward, so the bar's top sits barHeight above the baseline.
            val y = chartHeight - barHeight
            // A zero value still draws a 2 px sliver, which sits at the baseline.
            drawRect(
                color = barColor,
                topLeft = Offset(x, y),
                size = Size(barWidth, max(barHeight, 2f)),
            )
            // The label is measured first so it can be centred on the bar's midpoint, 6 px below
            // the baseline.
            val labelLayout = textMeasurer.measure(entry.label, labelStyle)
            drawText(
                textMeasurer = textMeasurer,
                text = entry.label,
                topLeft = Offset(
                    x + barWidth / 2f - labelLayout.size.width / 2f,
                    chartHeight + 6f,
                ),
                style = labelStyle,
            )
        }

        // baseline axis
        drawLine(
            color = axisColor.copy(alpha = 0.4f),
            start = Offset(0f, chartHeight),
            end = Offset(size.width, chartHeight),
            strokeWidth = 1.5f,
        )
    }
}
