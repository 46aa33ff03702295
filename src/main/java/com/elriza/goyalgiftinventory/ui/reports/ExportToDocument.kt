package com.elriza.goyalgiftinventory.ui.reports

import android.content.Context
import android.net.Uri
import com.elriza.goyalgiftinventory.data.repository.ExportType
import com.elriza.goyalgiftinventory.util.CsvWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes the CSV of [type] into the document the user picked, off the main thread. */
internal suspend fun exportToDocument(viewModel: ExportDataViewModel, type: ExportType, context: Context, uri: Uri) =
    withContext(Dispatchers.IO) {
        val (_, csv) = viewModel.exportRepository.csvFor(type)
        CsvWriter.writeToUri(context, uri, csv)
    }
