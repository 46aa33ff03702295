package com.elriza.goyalgiftinventory.util

/**
 * Result of attempting a restore: the timestamp of the restored backup, or a
 * message describing why the restore failed.
 */
sealed class RestoreResult {
    /**
     * Sealed, so a when over Success and Failure needs no else branch.
     */
    data class Success(val backupTimestamp: Long) : RestoreResult()
    data class Failure(val message: String) : RestoreResult()
}
