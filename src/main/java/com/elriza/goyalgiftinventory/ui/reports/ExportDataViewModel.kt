/*
 * Hilt-injected view model that only holds the export repository, exposed as a public property for
 * callers to use directly.
 */
package com.elriza.goyalgiftinventory.ui.reports

import androidx.lifecycle.ViewModel
import com.elriza.goyalgiftinventory.data.repository.ExportRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ExportDataViewModel @Inject constructor(
    val exportRepository: ExportRepository,
) : ViewModel()
