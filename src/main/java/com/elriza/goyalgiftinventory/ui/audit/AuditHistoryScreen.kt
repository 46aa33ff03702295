/*
 * Shows the view model's audit log entries as a scrolling list of cards under a top bar with a
 * back action. The screen observes the logs state, and each entry is drawn by the row composable
 * with its summary, type and action names, an optional detail line and a formatted timestamp.
 */
package com.elriza.goyalgiftinventory.ui.audit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.elriza.goyalgiftinventory.data.entity.AuditLogEntity
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun AuditHistoryScreen(
    onBack: () -> Unit,
    viewModel: AuditHistoryViewModel = hiltViewModel()
) {
    // The view model's logs are read as Compose state, so each new list recomposes the screen.
    val logs by viewModel.logs.collectAsState()

    Scaffold(
        topBar = { GgcTopBar(title = "Audit History", onBack = onBack) }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
        ) {
            items(logs) { log ->
                AuditLogRow(log)
            }
        }
    }
}

@Composable
private fun AuditLogRow(log: AuditLogEntity) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = log.summary, fontWeight = FontWeight.Bold)
            Text(text = "${log.entityType.name} - ${log.action.name}", style = MaterialTheme.typography.bodySmall)
            // The detail line appears only when the entry has a non-null detail.
            log.detail?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall)
            }
            // createdAt is read as epoch milliseconds, since that is what Date(Long) expects.
            Text(text = dateFormat.format(Date(log.createdAt)), style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * One formatter is shared by every row and uses a 12-hour clock with an AM/PM marker; the default
 * locale is read once when it is created.
 */
private val dateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
