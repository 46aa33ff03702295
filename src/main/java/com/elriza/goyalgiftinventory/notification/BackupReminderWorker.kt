/*
 * Background job that reads the app settings once and, when backup reminders are enabled, posts a
 * reminder if no backup time is recorded or the last one is more than seven days old. Each return
 * path reports success, including the paths where nothing is posted.
 */
package com.elriza.goyalgiftinventory.notification

import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elriza.goyalgiftinventory.data.dao.AppSettingDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class BackupReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val appSettingDao: AppSettingDao
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // With no settings row there is nothing to decide, so the run ends as success rather than
        // failure or retry.
        val settings = appSettingDao.getOnce() ?: return Result.success()
        if (!settings.backupReminderEnabled) return Result.success()

        val lastBackup = settings.lastBackupTimestamp
        val now = System.currentTimeMillis()
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the 7L keeps the product in Long.
        val sevenDaysMs = 7L * 24 * 60 * 60 * 1000

        // The check is strictly greater, so a backup exactly 604,800,000 ms old does not trigger a
        // reminder yet.
        val shouldRemind = lastBackup == null || (now - lastBackup) > sevenDaysMs
        if (shouldRemind) {
            // A null timestamp gets the never-backed-up wording, and anything else gets the
            // overdue wording.
            val body = if (lastBackup == null)
                "You haven't backed up your data yet. Back up now to keep it safe."
            else
                "It's been over a week since your last backup."
            NotificationHelper.show(
                applicationContext,
                NotificationHelper.ID_BACKUP_REMINDER,
                "Backup Reminder",
                body
            )
        }
        return Result.success()
    }
}
