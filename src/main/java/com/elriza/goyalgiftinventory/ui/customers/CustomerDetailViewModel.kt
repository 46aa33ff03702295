/*
 * Backs the customer detail screen for the id in the navigation arguments. It mirrors the customer
 * row and its ledger from the repository as state flows and folds them into a live balance.
 * Actions run in viewModelScope: sharing the PDF reads the current snapshot values, and a failed
 * active toggle is reported through actionError.
 */
package com.elriza.goyalgiftinventory.ui.customers

import androidx.lifecycle.SavedStateHandle
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.elriza.goyalgiftinventory.util.Formatters
import com.elriza.goyalgiftinventory.util.ReportPdfGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.lifecycle.viewModelScope
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.data.entity.CustomerLedgerEntryEntity
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CustomerDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CustomerRepository,
) : ViewModel() {

    /**
     * Read as Number so either an Int or a Long argument works; a missing argument throws
     * IllegalStateException when the view model is built.
     */
    private val customerId: Long =
        checkNotNull(savedStateHandle.get<Number>("customerId")).toLong()

    /**
     * Upstream stays collected for five seconds after the last subscriber leaves, so a quick
     * configuration change does not restart the query; null until a row arrives.
     */
    val customer: StateFlow<CustomerEntity?> =
        repository.observeById(customerId).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val ledger: StateFlow<List<CustomerLedgerEntryEntity>> =
        repository.observeLedger(customerId).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Current balance (debit-positive). */
    val balance: StateFlow<Long> = combine(customer, ledger) { c, entries ->
        val opening = c?.let { if (it.openingBalanceIsDebit) it.openingBalanceMinor else -it.openingBalanceMinor } ?: 0L
        // The opening balance is signed by openingBalanceIsDebit, then each entry adds debit minus
        // credit. Example: an opening of 500 as debit with entries of debit 200 and credit 300
        // gives 500 + 200 − 300 = 400; a null customer counts as 0.
        opening + entries.sumOf { it.debitMinor - it.creditMinor }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0L)

    /** Holds the message of the last failed action. */
    val actionError = MutableStateFlow<String?>(null)

    /** Set by the Record Payment action; the screen then opens the add_payment route. */
    val paymentRequested = MutableStateFlow(false)

    fun openRecordPayment(saleId: Long) {
        paymentRequested.value = true
    }

    /** Recomputes the ledger's running balances from the opening balance and every entry. */
    fun refreshBalance() {
        viewModelScope.launch { repository.recomputeLedger(customerId) }
    }

    /** Writes the ledger as a PDF and hands it to the share sheet, as invoices are shared. */
    fun shareLedgerPdf(context: Context) {
        viewModelScope.launch {
            // With no loaded customer there is no title or file name, so the launch ends without
            // sharing.
            val c = customer.value ?: return@launch
            val df = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val file = ReportPdfGenerator.generate(
                context, repository.settings(), "Customer Ledger: ${c.name}", "All entries",
                listOf("Date", "Description", "Debit", "Credit", "Balance"), listOf(36f, 110f, 330f, 410f, 490f),
                ledger.value.map { e ->
                    listOf(df.format(Date(e.entryDate)), e.description, Formatters.moneyFromMinor(e.debitMinor),
                        Formatters.moneyFromMinor(e.creditMinor), Formatters.moneyFromMinor(e.runningBalanceMinor))
                },
                listOf("Balance" to Formatters.moneyFromMinor(balance.value)), "ledger_${c.id}",
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, ReportPdfGenerator.uriFor(context, file))
                // Lets the app picked in the chooser read the file through the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // NEW_TASK is needed when the passed context is not an Activity.
            context.startActivity(Intent.createChooser(intent, "Share Ledger").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun setActive(active: Boolean) {
        viewModelScope.launch {
            try {
                repository.setActive(customerId, active)
            } catch (e: Exception) {
                // An exception without a message sets null, which reads the same as no error.
                actionError.value = e.message
            }
        }
    }
}
