/*
 * Builds CSV text from headers and rows and saves it as UTF-8, either to a cache file that uriFor
 * shares through the app's FileProvider or to a caller-given content Uri.
 */
package com.elriza.goyalgiftinventory.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object CsvWriter {

    fun escape(value: Any?): String {
        val s = value?.toString() ?: ""
        // Null becomes an empty field; a field with a comma, quote or newline is wrapped in quotes
        // with inner quotes doubled, so a"b becomes "a""b".
        return if (s.contains(",") || s.contains("\"") || s.contains("\n")) {
            "\"${s.replace("\"", "\"\"")}\""
        } else s
    }

    fun build(headers: List<String>, rows: List<List<Any?>>): String {
        val sb = StringBuilder()
        sb.append(headers.joinToString(",") { escape(it) }).append("\n")
        rows.forEach { r ->
            sb.append(r.joinToString(",") { escape(it) }).append("\n")
        }
        return sb.toString()
    }

    fun writeToCache(context: Context, fileName: String, csvContent: String): File {
        val dir = File(context.cacheDir, "csv")
        dir.mkdirs()
        val file = File(dir, fileName)
        // Overwrites any file of the same name.
        FileOutputStream(file).use { it.write(csvContent.toByteArray(Charsets.UTF_8)) }
        return file
    }

    fun uriFor(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    fun writeToUri(context: Context, uri: Uri, csvContent: String) {
        // If the resolver returns no stream, nothing is written and no error is raised.
        context.contentResolver.openOutputStream(uri)?.use { os ->
            os.write(csvContent.toByteArray(Charsets.UTF_8))
        }
    }
}
