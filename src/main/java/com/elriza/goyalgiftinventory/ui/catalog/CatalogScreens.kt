package com.elriza.goyalgiftinventory.ui.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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

@Composable
fun CategoryScreen(onBack: () -> Unit, viewModel: CategoryManageViewModel = hiltViewModel()) {
    val items by viewModel.items.collectAsState()
    NamedItemsScreen(
        "Categories", onBack, items.map { NamedItem(it.id, it.name, it.isArchived) },
        onSave = { name, id -> viewModel.save(name, items.firstOrNull { it.id == id }) },
        onArchive = viewModel::setArchived,
    )
}

@Composable
fun BrandScreen(onBack: () -> Unit, viewModel: BrandManageViewModel = hiltViewModel()) {
    val items by viewModel.items.collectAsState()
    NamedItemsScreen(
        "Brands", onBack, items.map { NamedItem(it.id, it.name, it.isArchived) },
        onSave = { name, id -> viewModel.save(name, items.firstOrNull { it.id == id }) },
        onArchive = viewModel::setArchived,
    )
}

/** Seeded and custom units; a custom unit is added with its short code and decimal rule. */
@Composable
fun UnitScreen(onBack: () -> Unit, viewModel: UnitManageViewModel = hiltViewModel()) {
    val units by viewModel.items.collectAsState()
    var name by remember { mutableStateOf("") }
    var shortCode by remember { mutableStateOf("") }
    var decimal by remember { mutableStateOf(false) }
    Scaffold(topBar = { GgcTopBar("Units", onBack) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Unit name") }, singleLine = true)
                    OutlinedTextField(shortCode, { shortCode = it }, Modifier.fillMaxWidth(), label = { Text("Short code") }, singleLine = true)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(decimal, { decimal = it }); Text("Allows decimal quantities")
                    }
                    Button(onClick = {
                        if (name.isNotBlank() && shortCode.isNotBlank()) {
                            viewModel.addCustomUnit(name.trim(), shortCode.trim(), decimal)
                            name = ""; shortCode = ""; decimal = false
                        }
                    }, modifier = Modifier.fillMaxWidth()) { Text("Add Unit") }
                }
            }
            items(units, key = { it.id }) { u ->
                ListItem(
                    headlineContent = { Text(u.name) },
                    supportingContent = { Text(u.shortCode + if (u.allowsDecimal) " · decimal" else "") },
                    trailingContent = { if (u.isCustom) Text("Custom") },
                )
                HorizontalDivider()
            }
        }
    }
}

private data class NamedItem(val id: Long, val name: String, val archived: Boolean)

/** A list of named catalog entries: add, rename (tap Edit, change the name, save) and archive. */
@Composable
private fun NamedItemsScreen(
    title: String,
    onBack: () -> Unit,
    items: List<NamedItem>,
    onSave: (name: String, existingId: Long?) -> Unit,
    onArchive: (id: Long, archived: Boolean) -> Unit,
) {
    var name by remember { mutableStateOf("") }
    var editingId by remember { mutableStateOf<Long?>(null) }
    Scaffold(topBar = { GgcTopBar(title, onBack) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(name, { name = it }, Modifier.weight(1f), label = { Text(if (editingId == null) "New name" else "Rename") }, singleLine = true)
                    Button(onClick = {
                        if (name.isNotBlank()) { onSave(name.trim(), editingId); name = ""; editingId = null }
                    }, modifier = Modifier.padding(start = 8.dp)) { Text("Save") }
                }
            }
            items(items, key = { it.id }) { item ->
                ListItem(
                    headlineContent = { Text(item.name) },
                    supportingContent = { if (item.archived) Text("Archived") },
                    trailingContent = {
                        Row {
                            TextButton(onClick = { editingId = item.id; name = item.name }) { Text("Edit") }
                            TextButton(onClick = { onArchive(item.id, !item.archived) }) { Text(if (item.archived) "Restore" else "Archive") }
                        }
                    },
                )
                HorizontalDivider()
            }
        }
    }
}
