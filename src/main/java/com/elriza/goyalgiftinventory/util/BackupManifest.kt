package com.elriza.goyalgiftinventory.util

import kotlinx.serialization.Serializable

/** Describes a backup archive; stored as manifest.json inside it. */
@Serializable
data class BackupManifest(
    val appVersionName: String,
    val appVersionCode: Int,
    val dbVersion: Int,
    val backupTimestamp: Long,
    val dbChecksumSha256: String,
    val imageCount: Int,
)
