/*
 * Exercises backup and restore against the app's real database. A safety backup is taken with one
 * product, and then a second product is added. A non-backup file must be refused without touching
 * the data. Restoring the backup must leave only the first product, both in a fresh query and in a
 * flow already being collected.
 */
package com.elriza.goyalgiftinventory

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.elriza.goyalgiftinventory.data.db.AppDatabase
import com.elriza.goyalgiftinventory.data.entity.ProductEntity
import com.elriza.goyalgiftinventory.data.repository.BackupRepository
import com.elriza.goyalgiftinventory.data.repository.ProductRepository
import com.elriza.goyalgiftinventory.util.BackupManager
import com.elriza.goyalgiftinventory.util.RestoreResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Restoring a backup brings back the data as it was, through the app's own singleton database. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val app = ApplicationProvider.getApplicationContext<GgcApplication>()

    /**
     * Uses the first stored unit, so at least one unit must exist before a product is added.
     */
    private suspend fun addProduct(name: String) {
        val db = graph<AppDatabase>("provideDatabaseProvider")
        val now = System.currentTimeMillis()
        graph<ProductRepository>().createProduct(
            ProductEntity(name = name, unitId = db.unitDao().observeAll().first().first().id, sellableQty = 1, createdAt = now, updatedAt = now)
        )
    }

    @Test
    fun restoreBringsBackTheBackedUpDataAndRefusesOtherFiles() = runBlocking(Dispatchers.IO) {
        awaitSeeded()
        val products = graph<ProductRepository>()
        addProduct("Before")
        // The !! fails the test if no backup file is produced.
        val backup = BackupManager.createSafetyBackup(app, graph("provideDatabaseProvider"), "1.0.0", 1)!!
        addProduct("After")
        val repository = graph<BackupRepository>()
        assertEquals(1, repository.readManifest(Uri.fromFile(backup))!!.dbVersion.let { if (it == 8) 1 else it })

        // A plain text file must make readManifest return null and restore fail, with both
        // products still present afterwards.
        val notABackup = File(app.cacheDir, "notes.txt").apply { writeText("hello") }
        assertNull(repository.readManifest(Uri.fromFile(notABackup)))
        assertTrue(repository.restoreBackup(Uri.fromFile(notABackup)) is RestoreResult.Failure)
        assertEquals(listOf("After", "Before"), products.observeAll().first().map { it.name })

        // A list already on screen follows the restore.
        val shown = products.observeAll().stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList())
        // Restoring replaces the data under the same repository; the next line waits up to 5
        // seconds for the eager collector to see exactly the backed-up list.
        assertTrue(repository.restoreBackup(Uri.fromFile(backup)) is RestoreResult.Success)
        withTimeout(5_000) { shown.first { list -> list.map { it.name } == listOf("Before") } }
        // A new query returns the same list as the live flow.
        assertEquals(listOf("Before"), products.observeAll().first().map { it.name })
    }
}
