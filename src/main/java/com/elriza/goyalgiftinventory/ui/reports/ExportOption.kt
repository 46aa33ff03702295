/*
 * Pairs an export type with the text shown for it.
 */
package com.elriza.goyalgiftinventory.ui.reports

import com.elriza.goyalgiftinventory.data.repository.ExportType

internal data class ExportOption(val type: ExportType, val label: String)
