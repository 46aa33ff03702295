package com.elriza.goyalgiftinventory.data.repository

import android.content.Context
import android.net.Uri
import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.util.BackupManager
import com.elriza.goyalgiftinventory.util.BackupManifest
import com.elriza.goyalgiftinventory.util.BackupResult
import com.elriza.goyalgiftinventory.util.RestoreResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Thin wrapper around [BackupManager] + records the result on AppSettings.
 */
@Singleton
class BackupRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val db: AppDatabase,
    private val appSettingDao: AppSettingDao
) {
    /** Creates a backup file in a user-picked directory and records the result. */
    suspend fun createBackup(destinationTreeUri: Uri): BackupResult {
        // The safety backup below passes the same two literal arguments; keep them matched.
        val result = withContext(Dispatchers.IO) {
            BackupManager.createBackup(context, db, destinationTreeUri, "1.0.0", 1)
        }
        // Settings are touched only on success, so a failed attempt leaves the last good backup's
        // time and size in place.
        if (result is BackupResult.Success) {
            // Best-effort recording — if settings row is missing, just skip
            // (won't lose the actual backup file which is already written).
            appSettingDao.getOnce()?.let {
                // Only the time and size change here; the stored location is left as it was.
                appSettingDao.update(it.copy(
                    lastBackupTimestamp = result.timestamp,
                    lastBackupSizeBytes = result.sizeBytes
                ))
            }
        }
        return result
    }

    /** Peeks at a backup file's manifest. */
    fun readManifest(backupUri: Uri): BackupManifest? =
        BackupManager.readManifest(context, backupUri)

    /** Restores from a backup. Runs a safety backup first, then restores. */
    suspend fun restoreBackup(backupUri: Uri): RestoreResult = withContext(Dispatchers.IO) {
        // This runs first so the current data is written out before the restore overwrites it.
        BackupManager.createSafetyBackup(
            context, db, "1.0.0", 1
        )
        BackupManager.restoreBackup(context, db, backupUri)
    }

    /** Returns the recorded last backup timestamp, size and location (nulls if no settings row). */
    suspend fun lastBackupInfo(): Triple<Long?, Long?, String?> {
        val s = appSettingDao.getOnce()
        return Triple(s?.lastBackupTimestamp, s?.lastBackupSizeBytes, s?.lastBackupLocation)
    }
}
