/*
 * Draws a table report onto A4-sized PDF pages and writes it to a timestamped file in the app
 * cache, with a helper that gives a FileProvider URI for that file. generate draws the header with
 * drawHeader and takes the first row's y from its return value. It places rows downward and starts
 * a new page with a fresh header once y passes the limit. Summary lines follow on the final page,
 * then the document is written and closed.
 */
package com.elriza.goyalgiftinventory.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.core.content.FileProvider
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared helper for generating simple report PDFs:
 * a branded-header table with summary rows on the final page. Each caller
 * supplies its own columns + rows + summary lines.
 */
object ReportPdfGenerator {

    private const val PAGE_WIDTH = 595 // A4 @ 72 dpi
    private const val PAGE_HEIGHT = 842
    private const val MARGIN = 36f

    fun generate(
        context: Context,
        settings: AppSettingEntity,
        title: String,
        rangeLabel: String,
        columns: List<String>,
        columnXPositions: List<Float>,
        rows: List<List<String>>,
        summaryLines: List<Pair<String, String>>,
        fileNameHint: String
    ): File {
        val pdf = PdfDocument()
        var pageNumber = 1
        var pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create()
        var page = pdf.startPage(pageInfo)
        var canvas = page.canvas

        val titlePaint = Paint().apply { textSize = 16f; isFakeBoldText = true }
        val headerPaint = Paint().apply { textSize = 9f }
        val labelPaint = Paint().apply { textSize = 9f; isFakeBoldText = true }
        val bodyPaint = Paint().apply { textSize = 8.5f }
        val linePaint = Paint().apply { strokeWidth = 1f; color = 0xFFAAAAAA.toInt() }

        var y = drawHeader(canvas, settings, titlePaint, title, headerPaint, rangeLabel, linePaint, columns, columnXPositions, labelPaint)

        // With PAGE_HEIGHT 842 this limit is y 726; a row at exactly 726 is still drawn because
        // the test is strictly greater.
        val bottomLimit = PAGE_HEIGHT - 116f // leave room for summary on last page
        for (row in rows) {
            // The test runs before each row is drawn, so a new page is started only when another
            // row is waiting.
            if (y > bottomLimit) {
                pdf.finishPage(page)
                pageNumber++
                pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create()
                page = pdf.startPage(pageInfo)
                canvas = page.canvas
                y = drawHeader(canvas, settings, titlePaint, title, headerPaint, rangeLabel, linePaint, columns, columnXPositions, labelPaint)
            }
            // Cells are cut to 40 characters, and each cell index needs a matching entry in
            // columnXPositions or the lookup throws.
            row.forEachIndexed { i, cell ->
                canvas.drawText(cell.take(40), columnXPositions[i], y, bodyPaint)
            }
            y += 13f
        }

        // Summary block
        y += 10f
        canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, linePaint)
        y += 16f
        // Summary lines go on whichever page the last row ended on, with no page-break check.
        // Labels sit at the margin and values at x 439 (595 − 36 − 120).
        summaryLines.forEach { (label, value) ->
            canvas.drawText(label, MARGIN, y, labelPaint)
            canvas.drawText(value, (PAGE_WIDTH - MARGIN - 120f), y, labelPaint)
            y += 14f
        }

        pdf.finishPage(page)

        val dir = File(context.cacheDir, "pdf").also { it.mkdirs() }
        // File names come out as hint_yyyyMMdd_HHmmss.pdf; Locale.US keeps the digits ASCII.
        val ts = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File(dir, "${fileNameHint}_${ts}.pdf")
        // The document must be written out before close releases it; it is closed even when the
        // write fails.
        try {
            FileOutputStream(file).use { pdf.writeTo(it) }
        } finally {
            pdf.close()
        }
        return file
    }

    private fun drawHeader(
        canvas: Canvas,
        settings: AppSettingEntity,
        titlePaint: Paint,
        title: String,
        headerPaint: Paint,
        rangeLabel: String,
        linePaint: Paint,
        columns: List<String>,
        columnXPositions: List<Float>,
        labelPaint: Paint
    ): Float {
        // Trace from y 36: business name at baseline 50, title at 58, range at 70, rule at 80,
        // column labels at 96, rule at 104, and the first row's baseline returned as 118.
        var y = MARGIN
        canvas.drawText(settings.businessName, MARGIN, y + 14f, titlePaint)
        y += 22f
        canvas.drawText(title, MARGIN, y, headerPaint)
        y += 12f
        canvas.drawText(rangeLabel, MARGIN, y, headerPaint)
        y += 10f
        canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, linePaint)
        y += 16f
        columns.forEachIndexed { i, col ->
            canvas.drawText(col, columnXPositions[i], y, labelPaint)
        }
        y += 8f
        canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, linePaint)
        return y + 14f
    }

    /**
     * The authority is the package name plus ".fileprovider" and has to match a FileProvider
     * declared for the app that exposes the cache "pdf" folder.
     */
    fun uriFor(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}
