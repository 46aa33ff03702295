package com.elriza.goyalgiftinventory.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Single-row app/business settings (default id 1). */
@Entity(tableName = "app_settings")
data class AppSettingEntity(
    @PrimaryKey val id: Int = 1,
    val businessName: String = "Sample Gift Store",
    val proprietorName: String = "Shop Owner",
    val mobile: String = "0000000000",
    val altMobile: String? = null,
    val email: String? = "owner@shop.example",
    val address: String =
        "Sample Gift Store, Shop No. 1, Main Market, Sample Town, 000000",
    val gstNumber: String? = null,
    val currencyCode: String = "INR",
    val currencySymbol: String = "₹",
    val invoicePrefix: String = "GGC",
    val invoiceSequence: Long = 0L,
    val taxEnabled: Boolean = false,
    val allowNegativeStock: Boolean = false,
    val defaultCustomerId: Long? = null,
    val invoiceTerms: String =
        "Thank you for your business.\nGoods once sold will be returned only according to shop policy.",
    val dateFormat: String = "dd/MM/yyyy",
    val darkModeEnabled: Boolean = false,
    val scanFeedbackEnabled: Boolean = true,
    val backupReminderEnabled: Boolean = true,
    // Notification preferences (all default ON)
    val lowStockNotificationsEnabled: Boolean = true,
    val paymentDueNotificationsEnabled: Boolean = true,
    val pendingOrderNotificationsEnabled: Boolean = true,
    val lastBackupTimestamp: Long? = null,
    val lastBackupSizeBytes: Long? = null,
    val lastBackupLocation: String? = null
)
