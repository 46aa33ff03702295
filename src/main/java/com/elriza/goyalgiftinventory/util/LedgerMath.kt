/*
 * Turns ledger lines with minor-unit amounts into balances, where each debit raises the balance
 * and each credit lowers it.
 */
package com.elriza.goyalgiftinventory.util

object LedgerMath {

    data class LedgerLine(
        val entryDate: Long,
        val debitMinor: Long,
        val creditMinor: Long
    )

    data class LedgerLineWithBalance(
        val entryDate: Long,
        val debitMinor: Long,
        val creditMinor: Long,
        val runningBalanceMinor: Long
    )

    fun computeRunningBalances(
        entries: List<LedgerLine>,
        startingBalanceMinor: Long = 0L
    ): List<LedgerLineWithBalance> {
        var running = startingBalanceMinor
        /**
         * Example: start 100, then lines (debit 50) and (credit 30) give balances 150 and 120; an
         * empty list gives an empty result.
         */
        return entries.map { e ->
            running += e.debitMinor - e.creditMinor
            LedgerLineWithBalance(
                entryDate = e.entryDate,
                debitMinor = e.debitMinor,
                creditMinor = e.creditMinor,
                runningBalanceMinor = running
            )
        }
    }

    /**
     * Equals the last running balance, or the starting balance when the list is empty.
     */
    fun finalBalance(entries: List<LedgerLine>, startingBalanceMinor: Long = 0L): Long =
        entries.sumOf { it.debitMinor - it.creditMinor } + startingBalanceMinor
}
