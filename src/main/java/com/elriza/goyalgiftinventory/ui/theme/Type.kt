package com.elriza.goyalgiftinventory.ui.theme

import androidx.compose.material3.Typography

/** The app's type scale: Material 3's default styles. */
val GgcTypography = Typography()
