/*
 * Draws a square monogram tile with a two-color gradient behind gold text, sizing the corner
 * radius and the text to the requested size so the logo keeps its proportions at any dimension.
 */
package com.elriza.goyalgiftinventory.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** "NC" monogram on a rounded gradient tile. */
@Composable
fun NaveenCodesLogo(size: Dp = 60.dp) {
    // At the default 60.dp the corners round at 16.8.dp, and the gradient runs diagonally from the
    // ink color to the red one.
    Box(
        modifier = Modifier
            .size(size)
            .background(
                brush = Brush.linearGradient(listOf(NaveenCodesInk, NaveenCodesRed)),
                shape = RoundedCornerShape(size * 0.28f),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Font size is 40% of the tile, taking the dp number as sp, so 60.dp gives 24.sp.
        Text(
            "NC",
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold),
            color = NaveenCodesGold,
            fontWeight = FontWeight.ExtraBold,
            fontSize = (size * 0.4f).value.sp,
        )
    }
}

private val NaveenCodesRed = Color(0xFFE50914)
private val NaveenCodesGold = Color(0xFFB8935A)
private val NaveenCodesInk = Color(0xFF1A1814)
