/*
 * Shared helper used by the reminder workers to post notifications on one reminder channel, with a
 * fixed ID for each reminder kind. show() returns early when notification permission is missing on
 * API 33+. It then makes sure the channel exists, builds a tap intent that opens the app, and
 * posts the notification. Callers only pass an ID, a title and a text.
 */
package com.elriza.goyalgiftinventory.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.elriza.goyalgiftinventory.MainActivity
import com.elriza.goyalgiftinventory.R

object NotificationHelper {

    const val CHANNEL_ID = "ggc_reminders"
    private const val CHANNEL_NAME = "Reminders"

    /**
     * Posting again with the same ID replaces the earlier notification. show() also uses these IDs
     * as PendingIntent request codes.
     */
    const val ID_LOW_STOCK = 1001
    const val ID_PAYMENT_DUE = 1002
    const val ID_PENDING_ORDER = 1003
    const val ID_BACKUP_REMINDER = 1004
    const val ID_SUPPLIER_PAYMENT_DUE = 1005

    fun ensureChannel(context: Context) {
        // Channels only exist from API 26. Creating a channel that already exists is allowed, so
        // show() can call this on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(NotificationManager::class.java)
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = "Low stock, payment due, pending order and backup reminders"
            }
            // getSystemService may return null, and the safe call then skips channel creation.
            nm?.createNotificationChannel(channel)
        }
    }

    fun show(context: Context, notificationId: Int, title: String, text: String) {
        // Silently skip when the notification permission has not been granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            if (!granted) return
        }
        // This runs on every post, so a worker can notify even when no other code has created the
        // channel.
        ensureChannel(context)
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Using notificationId as the request code keeps each reminder's intent distinct. A
        // mutability flag is mandatory from API 31.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId,
            launchIntent ?: Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
