/*
 * Defines the app's palette, a light and a dark Material 3 color scheme built from it, two brand
 * gradients, and the theme composable. GoyalGiftTheme picks one scheme from its flag and hands it
 * to MaterialTheme with GgcTypography and GgcShapes. Content inside the theme then reads these
 * values through MaterialTheme. The gradients and status colors are not in either scheme, so they
 * look the same in both modes.
 */
package com.elriza.goyalgiftinventory.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Brand maroon.
val Maroon = Color(0xFF85111D)
// Deepest maroon, used as the gradient anchor.
val MaroonDeep = Color(0xFF5C0711)
val MaroonInk = Color(0xFF3D0000)
val PremiumRed = Color(0xFFB51F2E)

// Gold accents.
val Gold = Color(0xFFD4AF37)
val GoldLight = Color(0xFFF1D16A)
val GoldDeep = Color(0xFFA9862A)
/**
 * Same value as GoldLight.
 */
val GoldLite = Color(0xFFF1D16A)
val GoldHair = Color(0xFFE9DDB8)
val GoldSoft = Color(0xFFFFF8E7)

// Aliases of the colors above.
val Burgundy = Maroon
val BurgundyDeep = MaroonDeep
val MaroonDark = MaroonInk
val GoldBright = Gold
/**
 * Same value as GoldSoft, but declared separately, so editing one leaves the other unchanged.
 */
val Cream = Color(0xFFFFF8E7)
val CreamDeep = Color(0xFFF1EAD4)
val Charcoal = Color(0xFF161210)
val CharcoalSoft = Color(0xFF6A625A)
val CardWhite = Color(0xFFFFFFFF)

// Dark mode backgrounds and surfaces.
val NightBase = Color(0xFF120D0B)
val NightSurface = Color(0xFF201814)
val NightSurfaceHigh = Color(0xFF2C211B)

/**
 * Neither scheme contains these, so they keep one value in light and dark mode.
 */
val StatusGood = Color(0xFF2E7D4F)
val StatusWarn = Color(0xFFB8860B)
val StatusDanger = Color(0xFFB3261E)

/**
 * Any slot not set here takes the Material 3 light default.
 */
private val LightColors = lightColorScheme(
    primary = Maroon,
    onPrimary = Color.White,
    primaryContainer = GoldSoft,
    onPrimaryContainer = MaroonInk,

    secondary = Gold,
    onSecondary = MaroonInk,
    secondaryContainer = CreamDeep,
    onSecondaryContainer = Charcoal,

    tertiary = MaroonInk,

    background = Cream,
    onBackground = Charcoal,

    surface = CardWhite,
    onSurface = Charcoal,
    surfaceVariant = CreamDeep,
    onSurfaceVariant = CharcoalSoft,

    outline = GoldHair,
    outlineVariant = Color(0xFFF0EBDD),
)

/**
 * Dark mode swaps the roles: gold becomes primary, with maroon ink on it, and maroon moves to
 * secondary.
 */
private val DarkColors = darkColorScheme(
    primary = Gold,
    onPrimary = MaroonInk,
    primaryContainer = MaroonDeep,
    onPrimaryContainer = GoldSoft,

    secondary = Maroon,
    onSecondary = Color.White,
    secondaryContainer = NightSurfaceHigh,
    onSecondaryContainer = Cream,

    tertiary = Gold,

    background = NightBase,
    onBackground = Cream,

    surface = NightSurface,
    onSurface = Cream,
    surfaceVariant = NightSurfaceHigh,
    onSurfaceVariant = GoldHair,

    outline = Color(0xFF4A3B36),
    outlineVariant = Color(0xFF3A2C27),
)

/** Horizontal brand gradient brush. */
val brandGradient
    /**
     * Builds a new brush on each read, running MaroonDeep to Maroon to PremiumRed from left to
     * right; it ignores the dark flag.
     */
    @Composable get() = Brush.horizontalGradient(
        listOf(MaroonDeep, Maroon, PremiumRed)
    )

/**
 * Same three stops as brandGradient, running top to bottom.
 */
val brandGradientVertical
    @Composable get() = Brush.verticalGradient(
        listOf(MaroonDeep, Maroon, PremiumRed)
    )

/**
 * darkTheme defaults to the system setting; pass a value to force either mode.
 */
@Composable
fun GoyalGiftTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = GgcTypography,
        shapes = GgcShapes,
        content = content,
    )
}
