/*
 * Compose screen for making a backup into a user-chosen folder and restoring from a user-chosen
 * file, with every dialog driven by state flows from SettingsViewModel. A backup goes straight
 * from the folder picker to createBackup. A restore takes two steps: the file picker stores the
 * Uri locally and asks for previewRestore, and the confirmation dialog, shown once a preview
 * manifest arrives, is the only place that calls restoreBackup. backupState drives the progress
 * dialog and the result dialogs, and each result dialog closes through resetBackupState.
 */
package com.elriza.goyalgiftinventory.ui.backup

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.elriza.goyalgiftinventory.ui.settings.BackupUiState
import com.elriza.goyalgiftinventory.ui.settings.SettingsViewModel
import com.elriza.goyalgiftinventory.util.BackupManifest
import com.elriza.goyalgiftinventory.util.Formatters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun BackupRestoreScreen(
    onBack: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    val settings by viewModel.settings.collectAsState()
    // Read by both the progress dialog and the result dialogs at the end of this function.
    val backupState by viewModel.backupState.collectAsState()
    val restorePreview by viewModel.restorePreview.collectAsState()

    // --- The Folder Picker Launcher ---
    val pickFolderLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocumentTree(),
        onResult = { uri ->
            if (uri != null) {
                // Reached only when the picker returns a folder; a cancelled picker gives null and
                // starts nothing.
                viewModel.createBackup(uri)
            }
        }
    )

    // File chosen for restore; kept until the preview dialog is confirmed or cancelled
    var pendingRestoreUri by remember { mutableStateOf<Uri?>(null) }

    val pickFileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = { uri ->
            if (uri != null) {
                // The Uri is stored before the preview is requested, so the confirmation dialog
                // has a target to pass to restoreBackup once the manifest arrives.
                pendingRestoreUri = uri
                viewModel.previewRestore(uri)
            }
        }
    )

    Scaffold(
        topBar = { GgcTopBar(title = "Backup and Restore", onBack = onBack) }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("Create a backup", style = MaterialTheme.typography.titleMedium)
                    // Passing null gives the folder picker no starting location.
                    Button(onClick = { pickFolderLauncher.launch(null) }) {
                        Text("Choose folder and back up")
                    }
                }
            }

            Card(elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("Restore from a backup file", style = MaterialTheme.typography.titleMedium)
                    Button(onClick = { pickFileLauncher.launch(arrayOf("*/*")) }) {
                        Text("Choose backup file")
                    }
                }
            }

            Text(
                text = "Note: backups are not password-protected in this version. " +
                    "Keep your backup file somewhere private.",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    // The empty onDismissRequest ignores back presses and outside taps, so this dialog goes away
    // only when backupState leaves InProgress.
    if (backupState is BackupUiState.InProgress) {
        AlertDialog(
            onDismissRequest = { /* Block dismissal while backing up */ },
            confirmButton = {},
            title = { Text("Working...") },
            text = { Text("Please wait while we package your data.") }
        )
    }

    // Copied to a plain val because a delegated var cannot be smart-cast to non-null. The confirm
    // button also captures this fixed value.
    val currentRestoreUri = pendingRestoreUri
    // The dialog needs both a preview manifest and a pending Uri; a preview with no pending Uri
    // shows nothing.
    restorePreview?.let { manifest ->
        if (currentRestoreUri != null) {
            // Gives a 12-hour clock with an AM/PM marker and follows the device locale; it is
            // rebuilt on each recomposition.
            val df = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            // All three exits clear both the preview and the pending Uri, so the dialog cannot
            // reopen for the same file. On confirm, the preview is cleared before restoreBackup is
            // called.
            AlertDialog(
                onDismissRequest = {
                    viewModel.clearRestorePreview()
                    pendingRestoreUri = null
                },
                confirmButton = {
                    Button(onClick = {
                        viewModel.clearRestorePreview()
                        viewModel.restoreBackup(currentRestoreUri)
                        pendingRestoreUri = null
                    }) { Text("Restore") }
                },
                dismissButton = {
                    OutlinedButton(onClick = {
                        viewModel.clearRestorePreview()
                        pendingRestoreUri = null
                    }) { Text("Cancel") }
                },
                title = { Text("Restore backup?") },
                text = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Date(long) reads backupTimestamp as milliseconds since the epoch, and
                        // the formatter renders it in the default time zone.
                        Text("Backup date: ${df.format(Date(manifest.backupTimestamp))}")
                        Text("App version: ${manifest.appVersionName}")
                        Text("Images included: ${manifest.imageCount}")
                        Text(
                            "\nThis will replace ALL current data. A safety backup of your " +
                                "current data will be taken automatically first. Continue?"
                        )
                    }
                }
            )
        }
    }

    // Binding backupState to s allows a smart cast, which is needed to read sizeBytes and message.
    // InProgress reaches the else branch because it is handled above.
    when (val s = backupState) {
        is BackupUiState.Success -> AlertDialog(
            onDismissRequest = { viewModel.resetBackupState() },
            confirmButton = {
                Button(onClick = { viewModel.resetBackupState() }) { Text("OK") }
            },
            title = { Text("Backup successful") },
            text = { Text("Backup saved successfully (${Formatters.humanFileSize(s.sizeBytes)}).") }
        )
        // Matched by equality rather than by an is check, unlike the other two cases.
        BackupUiState.RestoreSuccess -> AlertDialog(
            onDismissRequest = { viewModel.resetBackupState() },
            confirmButton = {
                Button(onClick = { viewModel.resetBackupState() }) { Text("OK") }
            },
            title = { Text("Restore successful") },
            text = { Text("Your data has been restored, and a safety backup of your previous data was saved.") }
        )
        is BackupUiState.Error -> AlertDialog(
            onDismissRequest = { viewModel.resetBackupState() },
            confirmButton = {
                Button(onClick = { viewModel.resetBackupState() }) { Text("OK") }
            },
            title = { Text("Error") },
            text = { Text(s.message) }
        )
        else -> {}
    }
}
