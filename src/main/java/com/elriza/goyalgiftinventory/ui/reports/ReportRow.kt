/*
 * One report line; sublabel and quantity are optional, value is required.
 */
package com.elriza.goyalgiftinventory.ui.reports

data class ReportRow(
    val label: String,
    val sublabel: String? = null,
    val qty: String? = null,
    val value: String,
)
