/*
 * Draws a one-page A4 invoice for one sale and writes it to the app cache, in a file named after
 * the invoice number. A running baseline y moves down the page through the header, the invoice
 * details, the bill-to block, the item table, the totals and the balances. The footer is placed
 * separately, measured from the bottom edge. uriFor turns the written file into a content URI.
 */
package com.elriza.goyalgiftinventory.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.core.content.FileProvider
import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Renders a compact A4 invoice PDF using the built-in android.graphics.pdf API
 * (no third-party PDF library). Fully offline.
 */
object InvoicePdfGenerator {

    private const val PAGE_WIDTH = 595   // A4 at 72dpi
    private const val PAGE_HEIGHT = 842
    private const val MARGIN = 36f

    /**
     * Generates the PDF and returns the file, written into cache/pdf/.
     */
    fun generate(
        context: Context,
        settings: AppSettingEntity,
        sale: SaleEntity,
        items: List<SaleItemEntity>,
        previousBalanceMinor: Long,
        outstandingAfterMinor: Long,
    ): File {
        // Only page 1 is ever started, so content that does not fit is dropped or clipped and does
        // not flow onto a second page.
        val doc = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create()
        val page = doc.startPage(pageInfo)
        val canvas = page.canvas

        val titlePaint = Paint().apply { textSize = 18f; isFakeBoldText = true }
        val headerPaint = Paint().apply { textSize = 10f }
        val labelPaint = Paint().apply { textSize = 9f; isFakeBoldText = true }
        val bodyPaint = Paint().apply { textSize = 9f }
        val smallPaint = Paint().apply { textSize = 8f; color = 0xFF555555.toInt() }
        val linePaint = Paint().apply { strokeWidth = 1f; color = 0xFFAAAAAA.toInt() }

        var y = MARGIN

        // Business header
        canvas.drawText(settings.businessName, MARGIN, y + 14f, titlePaint)
        // The title is drawn 14 points below y, so y moves down 22 to clear its 18-point text
        // before the next header line.
        y += 22f
        canvas.drawText("Prop: ${settings.proprietorName}  |  Mobile: ${settings.mobile}", MARGIN, y, headerPaint)
        y += 14f
        canvas.drawText(settings.address, MARGIN, y, headerPaint)
        y += 14f
        settings.email?.let {
            canvas.drawText("Email: $it", MARGIN, y, headerPaint)
            y += 14f
        }
        // A blank GSTIN is skipped just like a null one, so no empty label is printed; email is
        // only checked for null.
        settings.gstNumber?.takeIf { it.isNotBlank() }?.let {
            canvas.drawText("GSTIN: $it", MARGIN, y, headerPaint)
            y += 14f
        }
        y += 6f
        canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, linePaint)
        y += 18f

        // Invoice title + meta
        val dateFmt = SimpleDateFormat(settings.dateFormat, Locale.getDefault())
        canvas.drawText("INVOICE", MARGIN, y, titlePaint)
        // The detail column starts at x 399 (595 - 36 - 160); the number sits 5 points above the
        // INVOICE baseline and the date sits 9 points below it.
        canvas.drawText("No: ${sale.invoiceNumber}", PAGE_WIDTH - MARGIN - 160f, y - 5, labelPaint)
        canvas.drawText("Date: ${dateFmt.format(Date(sale.saleDate))}", PAGE_WIDTH - MARGIN - 160f, y + 9, bodyPaint)
        y += 26f

        // Bill to
        canvas.drawText("Bill To:", MARGIN, y, labelPaint)
        y += 13f
        canvas.drawText(sale.customerNameSnapshot, MARGIN, y, bodyPaint)
        y += 12f
        sale.customerMobileSnapshot?.takeIf { it.isNotBlank() }?.let {
            canvas.drawText("Mobile: $it", MARGIN, y, bodyPaint)
            y += 12f
        }
        y += 8f
        canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, linePaint)
        y += 16f

        // Table header
        val colName = MARGIN
        // Column x positions are fixed offsets from the margin; for example, Total starts at 525,
        // which leaves 34 points before the right rule at 559.
        val colQty = MARGIN + 264f
        val colRate = MARGIN + 324f
        val colDisc = MARGIN + 394f
        val colTax = MARGIN + 444f
        val colTotal = MARGIN + 489f
        canvas.drawText("Item", colName, y, labelPaint)
        canvas.drawText("Qty", colQty, y, labelPaint)
        canvas.drawText("Rate", colRate, y, labelPaint)
        canvas.drawText("Disc", colDisc, y, labelPaint)
        canvas.drawText("Tax", colTax, y, labelPaint)
        canvas.drawText("Total", colTotal, y, labelPaint)
        y += 8f
        canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, linePaint)
        y += 14f

        // Item rows
        for (it in items) {
            // Rows stop at y 562 (842 - 280), keeping that space for the totals, balances, a
            // cancelled note and the footer. Any remaining items are left out of the PDF.
            if (y > PAGE_HEIGHT - 280) {
                // Stop once out of vertical space on this single page.
                break
            }
            // Example: 1500 base units of a decimal-allowed unit with code kg render as "1.5 kg".
            val qtyStr = Formatters.qtyFromBase(it.qtyBaseUnits, it.allowsDecimalSnapshot) +
                " " + it.unitShortCodeSnapshot
            // Names are cut to 38 characters, which limits how far they run toward the Qty column
            // at x 300.
            canvas.drawText(it.productNameSnapshot.take(38), colName, y, bodyPaint)
            canvas.drawText(qtyStr, colQty, y, bodyPaint)
            canvas.drawText(Formatters.moneyFromMinor(it.rateMinor, settings.currencySymbol), colRate, y, bodyPaint)
            canvas.drawText(Formatters.moneyFromMinor(it.discountMinor, settings.currencySymbol), colDisc, y, bodyPaint)
            canvas.drawText(Formatters.moneyFromMinor(it.taxMinor, settings.currencySymbol), colTax, y, bodyPaint)
            canvas.drawText(Formatters.moneyFromMinor(it.lineTotalMinor, settings.currencySymbol), colTotal, y, bodyPaint)
            y += 14f
        }

        y += 6f
        canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, linePaint)
        y += 16f

        // Totals block
        val totalsLabelX = colDisc - 40f
        // This local function captures and advances the shared y, so each call draws one row 14
        // points below the previous row.
        fun drawTotalRow(label: String, value: String, big: Boolean = false) {
            val p = if (big) labelPaint else bodyPaint
            canvas.drawText(label, totalsLabelX, y, p)
            canvas.drawText(value, colTotal, y, p)
            y += 14f
        }
        drawTotalRow("Subtotal", Formatters.moneyFromMinor(sale.subtotalMinor, settings.currencySymbol))
        // Discount and tax rows appear only when they are positive; round off appears whenever it
        // is nonzero, so a negative adjustment is shown too.
        if (sale.discountMinor > 0) drawTotalRow("Discount", "-" + Formatters.moneyFromMinor(sale.discountMinor, settings.currencySymbol))
        if (sale.taxMinor > 0) drawTotalRow("Tax", Formatters.moneyFromMinor(sale.taxMinor, settings.currencySymbol))
        if (sale.roundOffMinor != 0L) drawTotalRow("Round Off", Formatters.moneyFromMinor(sale.roundOffMinor, settings.currencySymbol))
        drawTotalRow("Grand Total", Formatters.moneyFromMinor(sale.grandTotalMinor, settings.currencySymbol), big = true)
        drawTotalRow("Paid", Formatters.moneyFromMinor(sale.paidMinor, settings.currencySymbol))
        y += 6f
        canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, linePaint)
        y += 16f
        drawTotalRow("Previous Balance", Formatters.moneyFromMinor(previousBalanceMinor, settings.currencySymbol))
        drawTotalRow("Outstanding Balance", Formatters.moneyFromMinor(outstandingAfterMinor, settings.currencySymbol), big = true)

        // Cancelled watermark-ish note
        if (sale.status.name == "CANCELLED") {
            y += 20f
            val p = Paint().apply { textSize = 12f; color = 0xFFC62828.toInt(); isFakeBoldText = true }
            canvas.drawText("CANCELLED — ${sale.cancelledReason ?: ""}", MARGIN, y, p)
        }

        // Footer
        var fy = PAGE_HEIGHT - 76f
        // The footer rule sits at y 766 (842 - 76) wherever the body ended, and each
        // newline-separated terms line is drawn 11 points lower than the one before.
        canvas.drawLine(MARGIN, fy, PAGE_WIDTH - MARGIN, fy, linePaint)
        fy += 14f
        settings.invoiceTerms.split("\n").forEach { line ->
            canvas.drawText(line, MARGIN, fy, smallPaint)
            fy += 11f
        }

        // The page must be finished before writeTo is called, and drawing on this canvas is not
        // valid after this call.
        doc.finishPage(page)

        val dir = File(context.cacheDir, "pdf").apply { mkdirs() }
        val file = File(dir, "${sale.invoiceNumber}.pdf")
        // The finally block closes the document even when writing fails, which releases its native
        // resources, and the exception still reaches the caller.
        try {
            FileOutputStream(file).use { doc.writeTo(it) }
        } finally {
            doc.close()
        }
        return file
    }

    /**
     * The authority is the package name plus .fileprovider; FileProvider throws
     * IllegalArgumentException if the file is not under a path configured for that authority.
     */
    fun uriFor(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}
