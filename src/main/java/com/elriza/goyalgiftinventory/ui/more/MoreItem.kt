package com.elriza.goyalgiftinventory.ui.more

import androidx.compose.ui.graphics.vector.ImageVector

/** A single row inside a [MoreSection] of the More hub. */
data class MoreItem(
    val label: String,
    val icon: ImageVector,
    val onClick: (() -> Unit)? = null,
)
