/*
 * Renders the sale detail top bar icons: two that build an invoice PDF and hand it to another app,
 * and three that act on the sale. Each PDF icon launches a coroutine in the supplied scope. It
 * reads the current sale and items from the State holders and asks the view model for settings and
 * balances. It then generates the file and starts an activity. The payment and cancel icons only
 * set dialog flags that the caller owns, and the return icon passes the sale id outward.
 */
package com.elriza.goyalgiftinventory.ui.sales

import android.content.Context
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AssignmentReturn
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.elriza.goyalgiftinventory.data.entity.SaleEntity
import com.elriza.goyalgiftinventory.data.entity.SaleItemEntity
import com.elriza.goyalgiftinventory.data.entity.SaleStatus
import com.elriza.goyalgiftinventory.util.InvoicePdfGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ── Top bar action icons ─────────────────────────────────────────────────

internal class SaleDetailActions(
    private val scope: CoroutineScope,
    private val saleState: State<SaleEntity?>,
    private val viewModel: SaleDetailViewModel,
    private val context: Context,
    private val itemsState: State<List<SaleItemEntity>>,
    private val onReturn: (Long) -> Unit,
    private val showPaymentDialog: MutableState<Boolean>,
    private val showCancelDialog: MutableState<Boolean>,
) {
    /**
     * Reading saleState.value here in composition makes the completed-only icons reappear or
     * vanish when the sale or its status changes.
     */
    @Composable
    fun Content() {
        // PDF icon
        IconButton(onClick = {
            scope.launch {
                // The sale is read when the icon is clicked, not when it is composed; if no sale
                // has loaded yet, the click does nothing.
                val sale = saleState.value ?: return@launch
                // Settings and both balances are fetched one after another inside the coroutine,
                // before the generator runs.
                val settings = viewModel.currentSettings()
                val previousBalance = viewModel.previousBalanceForCurrentSale()
                val outstanding = viewModel.outstandingBalance()

                // The items are taken from itemsState at click time, so the invoice shows whatever
                // items are loaded at that moment.
                val file = InvoicePdfGenerator.generate(
                    context,
                    settings,
                    sale,
                    itemsState.value,
                    previousBalance,
                    outstanding
                )
                // The read-grant flag added below lets the app that receives this URI open the
                // file.
                val uri = InvoicePdfGenerator.uriFor(context, file)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // Opens whichever installed app handles application/pdf.
                context.startActivity(intent)
            }
        }) {
            Icon(Icons.Default.Description, contentDescription = "Download PDF")
        }

        // Share icon
        IconButton(onClick = {
            scope.launch {
                val sale = saleState.value ?: return@launch
                val settings = viewModel.currentSettings()
                val previousBalance = viewModel.previousBalanceForCurrentSale()
                val outstanding = viewModel.outstandingBalance()
                // Same steps as the PDF icon, so each share click builds the file again rather
                // than reusing an earlier one.
                val file = InvoicePdfGenerator.generate(
                    context,
                    settings,
                    sale,
                    itemsState.value,
                    previousBalance,
                    outstanding
                )
                val uri = InvoicePdfGenerator.uriFor(context, file)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    // ACTION_SEND carries the file in EXTRA_STREAM, and the chooser lets the user
                    // pick the target app each time.
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(Intent.createChooser(intent, "Share Invoice"))
            }
        }) {
            Icon(Icons.Default.Share, contentDescription = "Share")
        }

        // Action icons — only for COMPLETED sales
        saleState.value?.let { sale ->
            if (sale.status == SaleStatus.COMPLETED) {
                // Only sets the flag; the dialog that reads it lives with the caller.
                IconButton(onClick = { showPaymentDialog.value = true }) {
                    Icon(Icons.Default.Payments, contentDescription = "Record Payment")
                }
                // The return flow is left to the caller, which receives this sale's id.
                IconButton(onClick = { onReturn(sale.id) }) {
                    Icon(Icons.Default.AssignmentReturn, contentDescription = "Return Items")
                }
                IconButton(onClick = { showCancelDialog.value = true }) {
                    Icon(
                        Icons.Default.Cancel,
                        contentDescription = "Cancel Sale",
                        tint = Color.Red
                    )
                }
            }
        }
    }
}
