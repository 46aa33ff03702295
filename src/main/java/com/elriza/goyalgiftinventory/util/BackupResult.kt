/*
 * Callers branch with an exhaustive when over the two outcomes, Success and Failure.
 */
package com.elriza.goyalgiftinventory.util

/** Result of creating a backup: its size and time, or why it failed. */
sealed class BackupResult {
    data class Success(val sizeBytes: Long, val timestamp: Long) : BackupResult()
    data class Failure(val message: String) : BackupResult()
}
