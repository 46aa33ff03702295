/*
 * Packs the app's database file and every file under filesDir/images into a ZIP archive with a
 * JSON manifest that records the SHA-256 of the database, and restores such archives. createBackup
 * writes the archive into a user-chosen document tree, while createSafetyBackup writes the same
 * layout into the cache directory. Both first checkpoint the WAL and then share addFileToZip,
 * sha256 and collectImageFiles. restoreBackup extracts the archive to a temp folder, rejects it on
 * a checksum mismatch, copies every table's rows into the open database in one transaction, and
 * only then replaces the images folder. readManifest only decodes the manifest entry.
 */
package com.elriza.goyalgiftinventory.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object BackupManager {

    private const val MANIFEST_ENTRY = "manifest.json"
    /**
     * restoreBackup matches entry names exactly, so an archive whose database sits under any other
     * path is rejected as missing its database.
     */
    private const val DB_ENTRY = "db/${AppDatabase.DB_NAME}"
    private const val IMAGES_PREFIX = "images/"
    private const val BUFFER_SIZE = 8192

    /**
     * Copies the default settings; ignoreUnknownKeys lets manifests carrying extra fields still
     * decode into BackupManifest.
     */
    private val json = Json(from = Json.Default) {
        ignoreUnknownKeys = true
        prettyPrint = true
    }

    // ─── Create Backup ────────────────────────────────────────────────────────

    /**
     * Packages the live DB + all stored images into a single .ggcbackup ZIP file
     * and writes it to [destinationTreeUri] (a SAF folder chosen by the user).
     */
    fun createBackup(
        context: Context,
        db: AppDatabase,
        destinationTreeUri: Uri,
        appVersionName: String,
        appVersionCode: Int,
    ): BackupResult {
        return try {
            // Runs before hashing and copying, so both the checksum and the archived copy see data
            // still held in the WAL.
            checkpointDatabase(db)

            val dbFile = context.getDatabasePath(AppDatabase.DB_NAME)
            if (!dbFile.exists()) return BackupResult.Failure("Database file not found.")

            val checksum = dbFile.sha256()
            val imageFiles = collectImageFiles(context)

            val manifest = BackupManifest(
                appVersionName = appVersionName,
                appVersionCode = appVersionCode,
                dbVersion = AppDatabase.DB_VERSION,
                backupTimestamp = System.currentTimeMillis(),
                dbChecksumSha256 = checksum,
                imageCount = imageFiles.size,
            )

            val treeDoc = DocumentFile.fromTreeUri(context, destinationTreeUri)
                ?: return BackupResult.Failure("Cannot access selected folder.")

            val fileName = "ggc_backup_${manifest.backupTimestamp}.ggcbackup"
            val outputDoc = treeDoc.createFile("application/zip", fileName)
                ?: return BackupResult.Failure("Cannot create backup file in selected folder.")

            // Counts uncompressed bytes added to the archive; it is only used when the provider
            // cannot report the file's length.
            var written = 0L
            val outputStream = context.contentResolver.openOutputStream(outputDoc.uri)
                ?: return BackupResult.Failure("Cannot open output stream for backup file.")
            outputStream.use { rawOut ->
                ZipOutputStream(BufferedOutputStream(rawOut)).use { zip ->
                    // manifest
                    zip.putNextEntry(ZipEntry(MANIFEST_ENTRY))
                    val manifestBytes = json.encodeToString(manifest).toByteArray()
                    zip.write(manifestBytes)
                    zip.closeEntry()
                    written += manifestBytes.size

                    // database file
                    written += addFileToZip(zip, dbFile, DB_ENTRY)

                    // image files
                    imageFiles.forEach { (file, relativePath) ->
                        written += addFileToZip(zip, file, "$IMAGES_PREFIX$relativePath")
                    }
                }
            }
            // The provider's length is the compressed size on disk; if it reports 0, the
            // uncompressed total stands in, for example 250 manifest bytes plus a 40960-byte
            // database gives 41210.
            val finalLength = outputDoc.length().takeIf { it > 0L } ?: written
            BackupResult.Success(finalLength, manifest.backupTimestamp)
        } catch (e: Exception) {
            // Any failure, including I/O and serialization errors, comes back as a Failure rather
            // than being thrown.
            BackupResult.Failure(e.message ?: "Unknown error creating backup.")
        }
    }

    // ─── Inspect Backup ───────────────────────────────────────────────────────

    fun readManifest(context: Context, backupUri: Uri): BackupManifest? {
        return try {
            // A null stream makes the !! throw, which the catch below turns into a null result.
            context.contentResolver.openInputStream(backupUri)!!.use { raw ->
                ZipInputStream(BufferedInputStream(raw)).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        if (entry.name == MANIFEST_ENTRY) {
                            // This return leaves the inline use blocks, so both streams are
                            // closed, and the rest of the archive is never read.
                            return json.decodeFromString<BackupManifest>(zip.readBytes().toString(Charsets.UTF_8))
                        }
                        entry = zip.nextEntry
                    }
                    // Reached when the archive has no manifest entry.
                    null
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    // ─── Restore Backup ───────────────────────────────────────────────────────

    /**
     * Restores a .ggcbackup ZIP back to the app's private storage.
     * Closes [db] before replacing the database file.
     */
    fun restoreBackup(
        context: Context,
        db: AppDatabase,
        backupUri: Uri,
    ): RestoreResult {
        // Cleared first so files left from an earlier restore cannot mix into this one; the
        // finally block removes it again.
        val tmpDir = File(context.cacheDir, "restore_tmp").apply {
            deleteRecursively()
            mkdirs()
        }

        return try {
            val backupStream = context.contentResolver.openInputStream(backupUri)
                ?: return RestoreResult.Failure("Cannot open backup file.")
            backupStream.use { rawIn ->
                var manifest: BackupManifest? = null
                var dbTmpFile: File? = null
                val imageFiles = mutableListOf<Pair<File, String>>()

                ZipInputStream(BufferedInputStream(rawIn)).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        when {
                            entry.name == MANIFEST_ENTRY -> {
                                // If the archive holds more than one manifest entry, the last one
                                // read wins.
                                manifest = json.decodeFromString<BackupManifest>(zip.readBytes().toString(Charsets.UTF_8))
                            }
                            entry.name == DB_ENTRY -> {
                                dbTmpFile = File(tmpDir, "restored.db")
                                // Duplicate database entries overwrite the same restored.db, so
                                // the last one wins.
                                zip.writeZipEntryToFile(dbTmpFile!!)
                            }
                            // Directory entries and names outside the three known paths are
                            // ignored.
                            entry.name.startsWith(IMAGES_PREFIX) && !entry.isDirectory -> {
                                val relativePath = entry.name.removePrefix(IMAGES_PREFIX)
                                // Example: the entry "images/../restored.db" resolves to
                                // tmpDir/restored.db, which is not under tmpDir/images/, so the
                                // check below drops it.
                                val out = File(tmpDir, "${IMAGES_PREFIX}$relativePath")
                                // Skip entries whose path escapes the images folder
                                if (out.canonicalPath.startsWith(File(tmpDir, "images").canonicalPath + File.separator)) {
                                    out.parentFile?.mkdirs()
                                    zip.writeZipEntryToFile(out)
                                    imageFiles.add(out to relativePath)
                                }
                            }
                        }
                        zip.closeEntry()
                        entry = zip.nextEntry
                    }
                }

                // Both required parts are checked only after the whole archive has been extracted.
                val parsedManifest = manifest ?: return RestoreResult.Failure("Invalid backup: manifest.json missing or corrupt.")
                val tmpDb = dbTmpFile ?: return RestoreResult.Failure("Invalid backup: database file missing.")

                // Integrity check
                val actualChecksum = tmpDb.sha256()
                // Both sides are lowercase hex strings produced by sha256, so a plain string
                // comparison is enough.
                if (actualChecksum != parsedManifest.dbChecksumSha256) {
                    return RestoreResult.Failure("Backup file is corrupt: checksum mismatch.")
                }

                // Swap the data, not the file: the live database stays open, every table is emptied
                // and refilled from the backup in one transaction, and Room's observers see the
                // change, so what the app shows next is the restored data.
                val live = db.openHelper.writableDatabase
                // The backup copy is opened read-only. The table list leaves out SQLite's internal
                // tables, android_metadata and room_master_table, so the live database keeps its
                // own metadata rows.
                SQLiteDatabase.openDatabase(tmpDb.path, null, SQLiteDatabase.OPEN_READONLY).use { restored ->
                    val tables = restored.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND " +
                        "name NOT LIKE 'sqlite_%' AND name NOT IN ('android_metadata', 'room_master_table')", null)
                        .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
                    db.runInTransaction {
                        // Foreign key checks wait until commit, so tables can be emptied and
                        // refilled in any order as long as the final rows are consistent.
                        live.execSQL("PRAGMA defer_foreign_keys = ON")
                        // Every listed table is emptied before any row is inserted, so rows from
                        // one table cannot collide with old rows of another.
                        tables.forEach { live.execSQL("DELETE FROM `$it`") }
                        tables.forEach { table ->
                            restored.rawQuery("SELECT * FROM `$table`", null).use { c ->
                                while (c.moveToNext()) live.insert(table, SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
                                    // Each value is copied by its stored type, and the fallback
                                    // branch covers TEXT. Column names come from the backup, so
                                    // they must exist in the live table.
                                    for (i in 0 until c.columnCount) when (c.getType(i)) {
                                        Cursor.FIELD_TYPE_NULL -> putNull(c.getColumnName(i))
                                        Cursor.FIELD_TYPE_INTEGER -> put(c.getColumnName(i), c.getLong(i))
                                        Cursor.FIELD_TYPE_FLOAT -> put(c.getColumnName(i), c.getDouble(i))
                                        Cursor.FIELD_TYPE_BLOB -> put(c.getColumnName(i), c.getBlob(i))
                                        else -> put(c.getColumnName(i), c.getString(i))
                                    }
                                })
                            }
                        }
                    }
                }

                // Swap images
                val imagesRoot = File(context.filesDir, "images")
                // Runs only after the transaction above has finished, so a failure while
                // extracting, checking or copying rows leaves the current images untouched.
                imagesRoot.deleteRecursively()
                imagesRoot.mkdirs()

                // The relative paths may contain '/' subfolders, and the parent folders are
                // created before each copy.
                imageFiles.forEach { (src, relPath) ->
                    val dest = File(imagesRoot, relPath).also { f -> f.parentFile?.mkdirs() }
                    src.copyTo(dest, overwrite = true)
                }

                // A non-local return out of use, so the input stream closes and the finally block
                // still runs.
                return RestoreResult.Success(parsedManifest.backupTimestamp)
            }
        } catch (e: Exception) {
            RestoreResult.Failure(e.message ?: "Unknown error restoring backup.")
        } finally {
            // Runs on success, on failure and on every early return, so the extracted database and
            // images never stay in the cache.
            tmpDir.deleteRecursively()
        }
    }

    // ─── Safety Backup ────────────────────────────────────────────────────────

    /**
     * Creates a safety backup in the app's cache directory.
     * Returns the backup file, or null on failure.
     */
    fun createSafetyBackup(
        context: Context,
        db: AppDatabase,
        appVersionName: String,
        appVersionCode: Int,
    ): File? {
        return try {
            // Same archive layout as createBackup, but written straight to a file, and any error
            // turns into null.
            checkpointDatabase(db)
            val dbFile = context.getDatabasePath(AppDatabase.DB_NAME)
            if (!dbFile.exists()) return null

            // Each call adds a new file named with the current milliseconds, and earlier safety
            // files in this folder are not removed here.
            val safetyDir = File(context.cacheDir, "backup").also { it.mkdirs() }
            val safetyFile = File(safetyDir, "safety_backup_${System.currentTimeMillis()}.ggcbackup")

            val manifest = BackupManifest(
                appVersionName = appVersionName,
                appVersionCode = appVersionCode,
                dbVersion = AppDatabase.DB_VERSION,
                backupTimestamp = System.currentTimeMillis(),
                dbChecksumSha256 = dbFile.sha256(),
                imageCount = collectImageFiles(context).size,
            )

            ZipOutputStream(BufferedOutputStream(FileOutputStream(safetyFile))).use { zip ->
                zip.putNextEntry(ZipEntry(MANIFEST_ENTRY))
                zip.write(json.encodeToString(manifest).toByteArray())
                zip.closeEntry()
                addFileToZip(zip, dbFile, DB_ENTRY)
                // This is a second walk of the images folder, so the manifest's imageCount is
                // taken from the earlier walk.
                collectImageFiles(context).forEach { (file, relativePath) ->
                    addFileToZip(zip, file, "$IMAGES_PREFIX$relativePath")
                }
            }
            safetyFile
        } catch (_: Exception) {
            null
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private fun checkpointDatabase(db: AppDatabase) {
        try {
            // A FULL checkpoint copies committed WAL frames into the main file, so a copy of just
            // ggc_database.db holds the latest data. Errors are ignored and the caller goes on
            // with whatever is already in the main file.
            // The pragma runs when the cursor is first stepped, not when the query is built.
            val cursor = db.query("PRAGMA wal_checkpoint(FULL)", null)
            cursor.moveToFirst()
            cursor.close()
        } catch (_: Exception) { }
    }

    /** Returns list of (file, path relative to the images folder with '/' separators) for all stored images */
    private fun collectImageFiles(context: Context): List<Pair<File, String>> {
        val imagesRoot = File(context.filesDir, "images")
        if (!imagesRoot.exists()) return emptyList()
        // walkTopDown also yields directories, which the filter drops. Paths are made relative
        // with '/' separators, for example images/items/7.jpg becomes "items/7.jpg".
        return imagesRoot.walkTopDown()
            .filter { it.isFile }
            .map { file -> file to file.relativeTo(imagesRoot).path.replace(File.separatorChar, '/') }
            .toList()
    }

    /**
     * Streams the file into a new entry through an 8 KB buffer and returns the number of
     * uncompressed bytes written.
     */
    private fun addFileToZip(zip: ZipOutputStream, file: File, entryName: String): Long {
        zip.putNextEntry(ZipEntry(entryName))
        var written = 0L
        file.inputStream().use { fis ->
            val buf = ByteArray(BUFFER_SIZE)
            var n: Int
            while (fis.read(buf).also { n = it } != -1) {
                zip.write(buf, 0, n)
                written += n
            }
        }
        zip.closeEntry()
        return written
    }

    /**
     * On a ZipInputStream, read returns -1 at the end of the current entry, so only that entry's
     * bytes reach the file.
     */
    private fun ZipInputStream.writeZipEntryToFile(outFile: File) {
        FileOutputStream(outFile).use { fos ->
            val buf = ByteArray(BUFFER_SIZE)
            var n: Int
            while (read(buf).also { n = it } != -1) fos.write(buf, 0, n)
        }
    }

    /**
     * Streams the file through the digest and returns 64 lowercase hex characters, two per byte of
     * the 32-byte hash.
     */
    private fun File.sha256(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        inputStream().use { fis ->
            val buf = ByteArray(BUFFER_SIZE)
            var n: Int
            while (fis.read(buf).also { n = it } != -1) digest.update(buf, 0, n)
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Uses 1024 as the base. 512000 bytes gives "500.0 KB", and 1048576 bytes gives "1.00 MB".
     * Formatting follows the default locale, so the decimal separator can differ.
     */
    fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        return if (kb < 1024.0) {
            "%.1f KB".format(kb)
        } else {
            "%.2f MB".format(kb / 1024.0)
        }
    }
}
