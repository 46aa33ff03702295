/*
 * Gives each of Material 3's five shape sizes rounded corners, with radii growing from 6 dp to 28
 * dp; GoyalGiftTheme applies them.
 */
package com.elriza.goyalgiftinventory.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val GgcShapes = Shapes(
    extraSmall = RoundedCornerShape(6.dp),
    small = RoundedCornerShape(10.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(22.dp),
    extraLarge = RoundedCornerShape(28.dp),
)
