package com.elriza.goyalgiftinventory.ui.components

import androidx.compose.runtime.Composable

/** Thin wrapper around [GlobalAppHeader]; the back button shows only when [onBack] is given. */
@Composable
fun GgcTopBar(
    title: String,
    onBack: (() -> Unit)? = null,
    actions: @Composable () -> Unit = {},
) {
    // The back button appears exactly when a handler exists, so it never shows without an action.
    GlobalAppHeader(
        title = title,
        showBack = onBack != null,
        onBack = onBack,
        actions = actions,
    )
}
