/*
 * Report rows, summary string pairs and a loading flag; defaults are empty and false.
 */
package com.elriza.goyalgiftinventory.ui.reports

data class ReportState(
    val rows: List<ReportRow> = emptyList(),
    val summary: List<Pair<String, String>> = emptyList(),
    val isLoading: Boolean = false,
)
