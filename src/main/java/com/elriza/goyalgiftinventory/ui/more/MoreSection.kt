package com.elriza.goyalgiftinventory.ui.more

/** A titled group of rows in the More hub. */
data class MoreSection(
    val title: String,
    val items: List<MoreItem>,
)
