package com.elriza.goyalgiftinventory.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.elriza.goyalgiftinventory.ui.theme.MaroonDeep

/** The app's top bar: a maroon bar with the screen title, an optional back arrow and actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlobalAppHeader(
    title: String,
    showBack: Boolean,
    onBack: (() -> Unit)?,
    actions: @Composable () -> Unit,
) {
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            if (showBack) IconButton(onClick = { onBack?.invoke() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        // Text actions take the theme's primary colour, so they are drawn white as the icons are.
        actions = { MaterialTheme(colorScheme = MaterialTheme.colorScheme.copy(primary = Color.White)) { actions() } },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaroonDeep,
            titleContentColor = Color.White,
            navigationIconContentColor = Color.White,
            actionIconContentColor = Color.White,
        ),
    )
}
