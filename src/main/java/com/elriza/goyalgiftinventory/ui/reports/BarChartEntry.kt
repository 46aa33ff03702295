/*
 * One bar of a chart: the label printed under it and the value it plots.
 */
package com.elriza.goyalgiftinventory.ui.reports

data class BarChartEntry(val label: String, val value: Long)
