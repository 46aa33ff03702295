/*
 * Dashboard tile data: label, preformatted value text, icon and accent colour; onClick defaults to
 * null when omitted.
 */
package com.elriza.goyalgiftinventory.ui.dashboard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class SummaryCard(
    val label: String,
    val value: String,
    val icon: ImageVector,
    val accent: Color,
    val onClick: (() -> Unit)? = null,
)
